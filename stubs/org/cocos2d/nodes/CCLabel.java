// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: a line of text in a
// font (nothing is drawn).
package org.cocos2d.nodes;

import android.graphics.Typeface;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
    private final Typeface typeface;
    private String string;

    private CCLabel(String string, Typeface typeface) {
        this.string = string;
        this.typeface = typeface;
    }

    /** A font name ending in .ttf comes from the assets, any other is a family name. */
    public static CCLabel makeLabel(String string, String fontName, float fontSize) {
        Typeface typeface = fontName.endsWith(".ttf")
                ? Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontName)
                : Typeface.create(fontName, Typeface.NORMAL);
        return new CCLabel(string, typeface);
    }

    public void setString(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    /** Nothing is drawn, so the colour is not kept. */
    public void setColor(ccColor3B color) {
    }
}
