/*
 * Builds the title screen: a white color layer holding a full-screen background, one face frame
 * cut from a sprite sheet and three text labels, all scaled by the display size over a 480x800
 * layout. The static scene factory creates the layer and fills the first label, and the
 * constructor starts looping background music. On entering the stage the layer schedules loading,
 * which runs its body once: it preloads effects, swaps the face to the second frame, fills the
 * prompts and sets the ready flag. Only after that flag is set does a touch move on to the menu
 * scene.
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
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class TitleLayer extends CCColorLayer {
	
	public static final int kTagMenu = 1;
	
	public static final int kTagMenu0 = 0;
	public static final int kTagMenu1 = 1;
	
	private Context			context;
	/**
	 * Static, so every instance shares them; the constructor recomputes both, and all positions
	 * and sizes below depend on them.
	 */
	static float			_ScaleX		= 0;
	static float			_ScaleY		= 0;

	static int	kTagSprite0 = 0;	
	
	/**
	 * Set at the end of loading; touches are ignored until it is true.
	 */
	static boolean _bolLoadOK =false;

	CCSprite bgSprite;
	CCSprite faceSprite;
	
	CGSize dispSize;

	CCAnimate faceAnimate;
	
	
    /**
     * The director's frame interval in seconds, read once when the class loads; loading waits
     * until rdelta reaches it.
     */
    protected static final float FPS = (float) CCDirector.sharedDirector().getAnimationInterval();
    private static float rdelta = 0;
    
	
	public static CCScene scene(String str, Context _context) {
		CCScene scene = CCScene.node();
scene.setTag(1);
		
		TitleLayer layer = new TitleLayer(ccColor4B.ccc4(255, 255, 255, 255), _context);
		
		// The constructor has already created _label1, so the label can be filled before the scene
		// is returned.
		layer.getLabel().setString(str);
		
		// add layer as a child to scene
		scene.addChild(layer);
		
				
		// return the scene
		return scene;
	}

	protected CCLabel _label1;
	protected CCLabel _label2;
	protected CCLabel _label3;
	
	public CCLabel getLabel() {
		return _label1;
	}
	
	protected TitleLayer(ccColor4B color, Context _context) {
		super(color);

		this.setIsTouchEnabled(true);
		
		context=_context;

		CGSize winSize = CCDirector.sharedDirector().displaySize();
    	bgSprite = new CCSprite();
    	bgSprite.setTexture(CCSprite.sprite("title.jpg").getTexture());
    	
    	// Only the 480x800 top-left region of title.jpg is shown, so the unscaled bounding box is
    	// 480x800.
    	CGRect bgrect=  CGRect.make(0, 0, 480, 800);
    	bgSprite.setTextureRect(bgrect);
    	
    	// For example, a 720x1280 display gives _ScaleX 1.5 and _ScaleY 1.6, stretching the
    	// background to fill the screen.
    	_ScaleX=winSize.width/bgSprite.getBoundingBox().size.width;
    	_ScaleY=winSize.height/bgSprite.getBoundingBox().size.height;

    	bgSprite.setScaleX(_ScaleX);
    	bgSprite.setScaleY(_ScaleY);
    	
    	bgSprite.setPosition(CGPoint.make(winSize.width/2, winSize.height/2));
    
		this.addChild(bgSprite, kTagMenu0);
		
		CCSpriteSheet face = CCSpriteSheet.spriteSheet("face.png", 10);
		// Tagged kTagSprite0 so loading can find the sheet again with getChildByTag and reuse its
		// texture.
		addChild(face, kTagMenu0, kTagSprite0);
		
		// first frame of the face sheet
		CGRect rect = CGRect.make(0, 0, 480, 150);
		faceSprite = new CCSprite();
		faceSprite.setTexture(face.getTexture());
		faceSprite.setTextureRect(rect);
		
    	// Offsets are multiplied by _ScaleY so the layout keeps its proportions; at 1.6 the face
    	// sits 80 pixels above the center.
    	faceSprite.setPosition(CGPoint.make(winSize.width/2, winSize.height/2+50*_ScaleY));
    	faceSprite.setScaleX(_ScaleX);
    	faceSprite.setScaleY(_ScaleY);
    	
		this.addChild(faceSprite,1);
		
		_label1 = CCLabel.makeLabel(" ", "DroidSans", 24);
		_label1.setColor(ccColor3B.ccBLACK);
		_label1.setPosition(winSize.width / 2, winSize.height / 2 - 100 * _ScaleY);
		_label1.setScaleX(_ScaleX);
    	_label1.setScaleY(_ScaleY);

		addChild(_label1);

		_label2 = CCLabel.makeLabel(" ", "DroidSans", 24);
		_label2.setColor(ccColor3B.ccBLACK);
		_label2.setPosition(winSize.width / 2, winSize.height / 2-150 * _ScaleY);
		_label2.setScaleX(_ScaleX);
    	_label2.setScaleY(_ScaleY);
		addChild(_label2);
		
		_label3 = CCLabel.makeLabel(" ", "DroidSans", 22);
		_label3.setColor(ccColor3B.ccRED);
		_label3.setPosition(winSize.width / 2, winSize.height / 2-200 * _ScaleY);
		_label3.setScaleX(_ScaleX);
    	_label3.setScaleY(_ScaleY);
		addChild(_label3);
		
	    SoundEngine.sharedEngine().preloadSound(_context, R.raw.unknown);
	    SoundEngine.sharedEngine().resumeSound();
        // The final true makes the music loop for as long as the title screen is shown.
        SoundEngine.sharedEngine().playSound(_context, R.raw.unknown, true);

	}

	public void gameStartDone() {
		// Go to the menu scene
		CCScene pScene = GameMenuLayer.scene("MENU",context,1,1,0);
		// Replacing the scene takes this layer off the stage, which triggers onExit and releases
		// the music.
		CCDirector.sharedDirector().replaceScene(pScene);
	}

	/**
	 * Returns true in every case, so the touch is consumed even while loading has not finished.
	 */
	public boolean ccTouchesEnded(MotionEvent event) {
		if(_bolLoadOK){
			gameStartDone();
		}
		return true;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		
		this.schedule("loading",0.2f);
		
	}

	@Override
	public void onExit() {
		super.onExit();
		
		this.unschedule("loading");
		// Releases the looping track that the constructor preloaded and started.
		SoundEngine.sharedEngine().realesSound(R.raw.unknown); 

	}
	
	// Runs once: preloads the effects, then switches the face frame and shows the prompts.
	public void loading(float dt) {
		// Static, so the time it accumulates is shared across instances and kept between calls.
		rdelta += dt;

		if (rdelta < FPS) {
			return;
		}
		rdelta = 0;
		
		// Unscheduled before the preloading work, so the remaining body runs only once per entry.
		this.unschedule("loading");
		
        SoundEngine.sharedEngine().preloadEffect(context,  R.raw.hit1);
        SoundEngine.sharedEngine().preloadEffect(context,  R.raw.hit2);
        SoundEngine.sharedEngine().preloadEffect(context,  R.raw.kakin1);
        SoundEngine.sharedEngine().preloadEffect(context,  R.raw.swing1);
        SoundEngine.sharedEngine().preloadEffect(context,  R.raw.swing5);
        SoundEngine.sharedEngine().preloadEffect(context,  R.raw.swing6);
        SoundEngine.sharedEngine().preloadEffect(context,  R.raw.swing7);
        SoundEngine.sharedEngine().preloadEffect(context,  R.raw.swing8);
        SoundEngine.sharedEngine().preloadEffect(context,  R.raw.yo);
        SoundEngine.sharedEngine().preloadEffect(context,  R.raw.uoooo1);
        SoundEngine.sharedEngine().preloadEffect(context,  R.raw.uoooo2);
        SoundEngine.sharedEngine().preloadEffect(context,  R.raw.uoooo3);
        SoundEngine.sharedEngine().preloadEffect(context,  R.raw.uoooo5);        
        SoundEngine.sharedEngine().preloadEffect(context,  R.raw.taha1);        
        SoundEngine.sharedEngine().preloadEffect(context,  R.raw.gun1);
		
		// second frame of the face sheet
		CCSpriteSheet  face = (CCSpriteSheet)this.getChildByTag(kTagSprite0);
		// The second frame lies directly below the first: same 480x150 size, starting at y 150.
		CGRect rect = CGRect.make(0, 150, 480, 150);
		faceSprite.setTexture(face.getTexture());
		faceSprite.setTextureRect(rect);
		
		_label1.setString(this.context.getString(R.string.title_message1));
		_label2.setString(this.context.getString(R.string.title_message2));
		_label3.setString(this.context.getString(R.string.title_message3));
		
		// Set last, so a touch can leave the screen only after the effects and prompts are in
		// place.
		_bolLoadOK =true;
	}

}
