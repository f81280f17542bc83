package app.ui;

import kotlin.NoWhenBranchMatchedException;

import picker.AnyType;
import picker.MediaKind;
import picker.ShowDialog;

public abstract class MediaTypes {
    public static String mimeTypeOf(MediaKind kind) {
        if (kind instanceof ShowDialog) {
            return "image/*";
        }
        if (!(kind instanceof AnyType)) {
            throw new NoWhenBranchMatchedException();
        }
        return null;
    }
}
