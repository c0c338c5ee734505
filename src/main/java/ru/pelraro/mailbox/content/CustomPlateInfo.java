/*
 * Reads a plate's fields from the JSON on every call and returns new Text and Button wrappers each
 * time, so nothing is parsed ahead of use.
 */
package ru.pelraro.mailbox.content;

import org.json.JSONObject;

/**
 * A configured plate's content: {"type", "imageUrl", "text", "agree" and "disagree" buttons, each
 * {"title", "link"}}.
 */
public class CustomPlateInfo {
    private final JSONObject mJson;

    public CustomPlateInfo(JSONObject json) {
        mJson = json;
    }

    public String getType() {
        // optString gives "" when "type" is missing.
        return mJson.optString("type");
    }

    public String getImageUrl() {
        // Gives null, not "", when "imageUrl" is missing.
        return mJson.optString("imageUrl", null);
    }

    public Text getText() {
        // A missing "text" gives a Text holding "".
        return new Text(mJson.optString("text"));
    }

    public Button getAgreeButton() {
        // optJSONObject gives null when "agree" is missing or is not an object. getDisagreeButton
        // reads "disagree" the same way.
        return new Button(mJson.optJSONObject("agree"));
    }

    public Button getDisagreeButton() {
        return new Button(mJson.optJSONObject("disagree"));
    }

    @Override
    public String toString() {
        // Gives the whole JSON document as it was passed in.
        return mJson.toString();
    }

    public static class Text {
        private final String mText;

        Text(String text) {
            mText = text;
        }

        public String getText() {
            return mText;
        }
    }

    public static class Button {
        private final JSONObject mJson;

        Button(JSONObject json) {
            mJson = json;
        }

        public String getTitle() {
            // Gives "" when "title" is missing, while getLink below gives null instead.
            return mJson.optString("title");
        }

        public String getLink() {
            return mJson.optString("link", null);
        }
    }
}
