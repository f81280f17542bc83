// Kinds 2, 4 and 5 of FlowOperator.emit (moved unchanged: Coil's and Paging's internal classes under
// shrunken names, u3/O3/X2/D0/Df/Qc; no caller in the build uses these kinds yet).
            2 -> {
                if (value is u3.b_2) {
                    source.emit(value)
                }
            }
            4 -> {
                // An unspecified size maps to the original size; sizes below half a pixel are dropped.
                val size = value as Size
                val layout = if (size.isUnspecified) {
                    O3.h_2.c
                } else if (size.width >= 0.5 && size.height >= 0.5) {
                    // Infinite sides skip rounding, which would otherwise clamp to Int.MAX_VALUE.
                    val width = if (size.width.isFinite()) O3.a_2(size.width.roundToInt()) else O3.b_2.b
                    val height = if (size.height.isFinite()) O3.a_2(size.height.roundToInt()) else O3.b_2.b
                    O3.h_2(width, height)
                } else {
                    null
                }
                if (layout != null) {
                    source.emit(layout)
                }
            }
            5 -> {
                val w = value as X2.W_2
                val started = D0.X_2(w.b.S, X2.U_2(w, null))
                val completed = Df.w_2(started, X2.V_2(w, null))
                val pagingData = w.a
                // Keeps the incoming UI and hint receivers so retry and prefetch hints still reach
                // the pager.
                source.emit(PagingData(completed, pagingData.uiReceiver, pagingData.hintReceiver, Qc.h_2(w, 7)))
            }
