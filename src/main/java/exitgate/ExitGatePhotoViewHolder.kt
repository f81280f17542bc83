package exitgate

import androidx.recyclerview.widget.RecyclerView
import app.dispatch.WebViewBinding

/** One exit-gate photo row of [ExitGatePhotoAdapter]. */
class ExitGatePhotoViewHolder(val binding: WebViewBinding) : RecyclerView.ViewHolder(binding.root)
