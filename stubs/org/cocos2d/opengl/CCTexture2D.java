// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: a texture, opened
// from the Activity's assets for its size only (nothing is drawn).
package org.cocos2d.opengl;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;

public class CCTexture2D {
    private final String file;
    private final int width, height;

    private CCTexture2D(String file, int width, int height) {
        this.file = file;
        this.width = width;
        this.height = height;
    }

    /** A missing file fails, as it would in the engine. */
    public static CCTexture2D fromAsset(String file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException e) {
            throw new IllegalArgumentException("no image " + file, e);
        }
        return new CCTexture2D(file, bounds.outWidth, bounds.outHeight);
    }

    public String getFile() {
        return file;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
