package app.list

// Types 0 (contact rows) and 1 (quick-book location rows) of StatusListAdapter, moved here
// unchanged from its two when(type) blocks: they wait on app.ui.actions.ActionHandler,
// app.select_location.LocationCallbackLambda, ticketpayment.ItemClickListener and ContactHolder.
// Type 2 (the Wuzz tag list) is the else branch that stays in StatusListAdapter.kt; put each
// branch back into its when once its names compile.

// onCreateViewHolder
            0 -> {
                val view = layoutInflater.inflate(2131558648, parent, false)
                var missingId = 2131362300
                // Presence-only checks: these views are not kept, but the layout must still
                // contain them.
                if (o0_2.a<ImageView>(view, 2131362300) != null) {
                    missingId = 2131362416
                    if (o0_2.a<LinearLayout>(view, 2131362416) != null) {
                        missingId = 2131362417
                        if (o0_2.a<LinearLayout>(view, 2131362417) != null) {
                            missingId = 2131362418
                            val container = o0_2.a<LinearLayout>(view, 2131362418)
                            if (container != null) {
                                // The root is cast only after the first four lookups succeed, so a
                                // missing view among those is reported before a wrong root type.
                                val rootLayout = view as ConstraintLayout
                                missingId = 2131362869
                                val primaryView = o0_2.a<MaterialTextView>(view, 2131362869)
                                if (primaryView != null) {
                                    missingId = 2131362907
                                    if (o0_2.a<MaterialTextView>(view, 2131362907) != null) {
                                        missingId = 2131362932
                                        val secondaryView = o0_2.a<MaterialTextView>(view, 2131362932)
                                        if (secondaryView != null) {
                                            missingId = 2131362934
                                            val tertiaryView = o0_2.a<MaterialTextView>(view, 2131362934)
                                            if (tertiaryView != null) {
                                                missingId = 2131362968
                                                val quaternaryView = o0_2.a<MaterialTextView>(view, 2131362968)
                                                if (quaternaryView != null) {
                                                    // rootLayout goes into two slots. At bind time,
                                                    // section is cast to ConstraintLayout and container
                                                    // to LinearLayout, and these positions match those
                                                    // casts.
                                                    val binding = FragmentInvalidTicketBinding(
                                                        rootLayout, container, rootLayout, primaryView,
                                                        secondaryView, tertiaryView, quaternaryView, 17
                                                    )
                                                    return ContactHolder(binding)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            1 -> {
                val view = layoutInflater.inflate(2131558654, parent, false)
                // The root must be a LinearLayout. It serves as both root and container.
                val container = view as LinearLayout
                var missingId = 2131362931
                val title = o0_2.a<MaterialTextView>(view, 2131362931)
                if (title != null) {
                    missingId = 2131362933
                    val subtitle = o0_2.a<MaterialTextView>(view, 2131362933)
                    if (subtitle != null) {
                        val binding = ExpandBarcodeBinding(container, container, title, subtitle, 5)
                        return TabViewHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }


// onBindViewHolder
            0 -> {
                val holder2 = holder as ContactHolder
                // The item is read by absoluteAdapterPosition, not by the position argument.
                val item: ContactEntry? =
                    this.getItem(holder2.absoluteAdapterPosition) as ContactEntry?
                val clickListener = this.clickListener as ExpandCallback?
                if (item != null) {
                    val binding = holder2.binding
                    (binding.container as LinearLayout).visibility =
                        if (item.visible) View.VISIBLE else View.GONE
                    (binding.secondaryView as MaterialTextView).text =
                        String.format("%s | %s", item.category, if (item.name != null) item.name else "")
                    (binding.tertiaryView as MaterialTextView).text = item.address
                    val section = binding.section as ConstraintLayout
                    ViewClickBinder.bind(
                        section,
                        ActionHandler(7, item, clickListener)
                    )
                    (binding.quaternaryView as MaterialTextView).text = item.note
                    val rootLayout = binding.rootView as ConstraintLayout
                    val primaryView = binding.primaryView as MaterialTextView
                    // Selected rows use the success color and the others use label_note.
                    primaryView.setTextColor(
                        h_2.b(
                            rootLayout.getContext(),
                            if (item.selected) R.color.success else R.color.label_note
                        )
                    )
                    // Example: a selected item with count 3 reads "3 " followed by the tag_s
                    // string. Unselected items show the prompt instead.
                    primaryView.text =
                        if (item.selected) String.format(
                            "%s %s", item.count.toString(),
                            rootLayout.getContext().getString(R.string.tag_s)
                        ) else rootLayout.getContext().getString(
                            R.string.prompt_choose_one
                        )
                    section.alpha = o.b(
                        holder2.itemView.context.getResources(),
                        if (item.selected) R.dimen.opacity_1 else R.dimen.opacity_65
                    )
                }
            }

            1 -> {
                val holder1 = holder as TabViewHolder
                // A null entry leaves the recycled row unchanged.
                val item: LocationScanModel? = (this.getItem(position) as LocationScanModel?)
                val clickListener = this.clickListener as LocationCallbackLambda?
                if (item != null) {
                    val binding = holder1.binding
                    (binding.subtitle as MaterialTextView).text = item.name
                    (binding.title as MaterialTextView).text = item.city + " | " + item.distance
                    (binding.container as LinearLayout).setOnClickListener(
                        ItemClickListener(1, clickListener, item)
                    )
                }
            }

