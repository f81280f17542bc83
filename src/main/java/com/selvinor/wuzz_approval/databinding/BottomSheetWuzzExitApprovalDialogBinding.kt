/*
 * Holds the views of the exit approval sheet's layout. The inflate function builds the binding by
 * inflating the layout and looking up each view by its id.
 */
package com.selvinor.wuzz_approval.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.selvinor.wuzz_approval.R

/**
 * The views of the gate-exit details sheet (layout bottom_sheet_wuzz_exit_approval_dialog): the exit's plate,
 * location, gate and time, the gate's photos with their page dots, and the continue button.
 */
class BottomSheetWuzzExitApprovalDialogBinding(
    private val rootView: LinearLayout,
    val tvPlateNumber: MaterialTextView,
    val tvLocationName: MaterialTextView,
    val tvExitGateName: MaterialTextView,
    val tvCheckOutTime: MaterialTextView,
    val rvPhotos: RecyclerView,
    val llIndicator: LinearLayout,
    val uiContinueBtn: MaterialButton,
) : ViewBinding {

    /**
     * The root is the LinearLayout that the sheet sets as its content.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomSheetWuzzExitApprovalDialogBinding {
            // The layout's root must be a LinearLayout, or the cast below throws
            // ClassCastException.
            val view = inflater.inflate(R.layout.bottom_sheet_wuzz_exit_approval_dialog, parent, attachToParent)
            // requireViewById throws IllegalArgumentException for an id missing from the layout.
            // The continue button is fetched as a View and cast, which fails if the layout
            // declares another class.
            return BottomSheetWuzzExitApprovalDialogBinding(
                view as LinearLayout,
                view.requireViewById(R.id.tv_plate_number),
                view.requireViewById(R.id.tv_location_name),
                view.requireViewById(R.id.tv_exit_gate_name),
                view.requireViewById(R.id.tv_check_out_time),
                view.requireViewById(R.id.rv_photos),
                view.requireViewById(R.id.ll_indicator),
                view.requireViewById<View>(R.id.ui_continue_btn) as MaterialButton,
            )
        }
    }
}
