/*
 * Shows a full-screen license image and returns to the menu on any tap or when the running scene's
 * user data turns true. While the layer is on stage it checks that flag every half second; onEnter
 * starts the check after pausing sound, and onExit cancels it.
 */
package pelnerel.game.silent.samurai;

import android.content.Context;
import android.view.MotionEvent;

import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class GameLicense extends CCColorLayer
{
    CCSprite bgSprite;

    CCSprite menuSprite;

    CCSprite faceSprite;
    CCAnimate faceAnimate;
    static int kTagSprite0 = 0;

    private Context _context;
    static float _ScaleX;
    static float _ScaleY;

	protected int _intMenuSelected;
	protected int _intMenuSubSelected;

	protected CCLabel    _label;

    /**
     * Marks the scene with tag 7 and starts its user data at false, so the first checks leave it
     * in place.
     */
    public static CCScene scene(Context c){
        CCScene scene = CCScene.node();
        scene.setTag(7);
		scene.setUserData(false);

        GameLicense layer = new GameLicense(ccColor4B.ccc4(255, 255,255,255), c);
        scene.addChild(layer);

      	return scene;
    }

    protected GameLicense(ccColor4B color, Context c) {
        super(color);
        setIsTouchEnabled(true);//Switch on touching screen.
        _context = c;

        CGSize winSize  = CCDirector.sharedDirector().displaySize();

	    bgSprite = new CCSprite();
	    bgSprite.setTexture(CCSprite.sprite("menu_license.png").getTexture());
	    CGRect bgrect  = CGRect.make(0, 0, 480.0f,800.0f);

        bgSprite.setTextureRect(bgrect);
        // Against the unscaled 480x800 box a 720x1280 display gives factors 1.5 and 1.6, filling
        // the screen.
        _ScaleX = winSize.width / bgSprite.getBoundingBox().size.width;
        _ScaleY = winSize.height / bgSprite.getBoundingBox().size.height;
        bgSprite.setScaleX(_ScaleX);
        bgSprite.setScaleY(_ScaleY);      
        bgSprite.setPosition(CGPoint.make(winSize.width/2, winSize.height/2));
        addChild(bgSprite,0);
    }       

    public void forMenu(){
        CCDirector.sharedDirector().replaceScene(GameMenuLayer.scene("MENU1", _context, 1, 1, 0));
    }     

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        // Every finished touch leads back to the menu.
        forMenu();
    
        return true;
    }

	@Override
	public void onEnter() {
		super.onEnter();
		SoundEngine.sharedEngine().pauseSound();
		// Runs checkBackKey by name every 0.5 seconds; renaming the method would break this call.
		schedule("checkBackKey", 0.5f);
	}

	@Override
	public void onExit() {
		super.onExit();
		// Without this the check would continue after the layer leaves.
		unschedule("checkBackKey");
	}

	public void checkBackKey(float dt) {

		CCScene scene = CCDirector.sharedDirector().getRunningScene();

		// Expects a Boolean in user data, as scene() stores; true swaps to the menu with "MENU"
		// instead of the tap path's "MENU1".
		if ((Boolean) scene.getUserData()){
			CCDirector.sharedDirector().replaceScene(GameMenuLayer.scene("MENU", _context, 1, 1, 0));
		}
	}

}
