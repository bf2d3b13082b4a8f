// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: a layer filled with
// one colour. Nothing is drawn, so the colour is not kept.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
    protected CCColorLayer(ccColor4B color) {
    }
}
