/*
 * Immutable holder of what one plate displays: its text, an image resource id, and the captions of
 * its confirm and postpone buttons, all set once in the constructor.
 */
package ru.pelraro.presentation;

/**
 * What the plate section shows.
 */
public class PlateViewModel {
    private final String mText;
    private final int mImageResId;
    private final String mConfirmText;
    private final String mPostponeText;

    public PlateViewModel(String text, int imageResId, String confirmText, String postponeText) {
        mText = text;
        mImageResId = imageResId;
        mConfirmText = confirmText;
        mPostponeText = postponeText;
    }

    public String getText() {
        return mText;
    }

    public int getImageResId() {
        return mImageResId;
    }

    public String getConfirmText() {
        return mConfirmText;
    }

    public String getPostponeText() {
        return mPostponeText;
    }
}
