package app.ui;

import kotlin.NoWhenBranchMatchedException;

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageAndVideo;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.VisualMediaType;

public abstract class MediaTypes {
    public static String mimeTypeOf(VisualMediaType kind) {
        if (kind instanceof ImageOnly) {
            return "image/*";
        }
        if (!(kind instanceof ImageAndVideo)) {
            throw new NoWhenBranchMatchedException();
        }
        return null;
    }
}
