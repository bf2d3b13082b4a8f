// Stand-in for cocos2d for Android (org.cocos2d), which no registry serves: a scene, the root
// of what CCDirector runs.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
    public static CCScene node() {
        return new CCScene();
    }
}
