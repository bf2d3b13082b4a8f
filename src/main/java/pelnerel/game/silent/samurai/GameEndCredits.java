/*
 * Builds a closing credits screen on a white color layer: a full-screen background, one strip of
 * the "face" sheet, optional two-line ending text and two fixed credit lines, all scaled from a
 * 480x800 layout to the display. The int given to scene() is kept in _intMenuSelected and picks
 * both the ending text and where a tap leads: 5 and 8 go to the title scene, every other value
 * goes to the menu. The "silent" sound is loaded and started during construction and released in
 * onExit.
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

public class GameEndCredits extends CCColorLayer
{
    CCSprite bgSprite;

    CCSprite menuSprite;

    CCSprite faceSprite;
    CCAnimate faceAnimate;
    static int kTagSprite0 = 0;

    private Context _context;
    /**
     * Static, so all instances share these factors; each construction overwrites them for the
     * current display.
     */
    static float _ScaleX;
    static float _ScaleY;

	protected int _intMenuSelected;
	protected int _intMenuSubSelected;

	protected CCLabel    _label;
	protected CCLabel    _label1;
	protected CCLabel    _label2;
	
    /**
     * Wraps a new layer in a scene tagged 6 whose user data starts as false.
     */
    public static CCScene scene(Context c, int intMenuSelected){
        CCScene scene = CCScene.node(); 
        scene.setTag(6);
		scene.setUserData(false);

        GameEndCredits layer = new GameEndCredits(ccColor4B.ccc4(255, 255,255,255), c, intMenuSelected);
        scene.addChild(layer);

      	return scene;
    }

    protected GameEndCredits(ccColor4B color, Context c, int intMenuSelected) {
        super(color);
        setIsTouchEnabled(true);//Switch on touching screen.
        _context = c;
		_intMenuSelected  = intMenuSelected;

        CGSize winSize  = CCDirector.sharedDirector().displaySize();

		String strEndingMes1 = " ";
		String strEndingMes2 = " ";

	    bgSprite = new CCSprite();
	    bgSprite.setTexture(CCSprite.sprite("menu.jpg").getTexture());
	    CGRect bgrect  = CGRect.make(0, 0, 480.0f,800.0f);

        bgSprite.setTextureRect(bgrect);
        // The box still has the unscaled 480x800 size here, so a 720x1280 display gives _ScaleX
        // 1.5 and _ScaleY 1.6, stretching the background over the whole screen.
        _ScaleX = winSize.width / bgSprite.getBoundingBox().size.width;
        _ScaleY = winSize.height / bgSprite.getBoundingBox().size.height;
        bgSprite.setScaleX(_ScaleX);
        bgSprite.setScaleY(_ScaleY);      
        bgSprite.setPosition(CGPoint.make(winSize.width/2, winSize.height/2));
        addChild(bgSprite,0);

        
        //Load sprite sheet from file "face".
        CCSpriteSheet sp = CCSpriteSheet.spriteSheet("face.png", 10);
        addChild(sp, 0, kTagSprite0);

        faceSprite = new CCSprite();
        faceSprite.setTexture(sp.getTexture());
        
        // Takes the 480x150 strip at y 150; selections of 5 or more swap it for the strip at y 0
        // below. Vertical offsets use _ScaleY, so 50 * 1.6 puts the face 80 pixels above centre.
        CGRect rect  = CGRect.make(0.0f, 150.0f, 480.0f,150.0f);            
        faceSprite.setTextureRect(rect);
        faceSprite.setPosition(CGPoint.make(winSize.width/2, winSize.height/2 + 50 * _ScaleY));
        faceSprite.setScaleX(_ScaleX);
        faceSprite.setScaleY(_ScaleY);
        addChild(faceSprite, 1);
        // Play Sound

		SoundEngine.sharedEngine().preloadSound(_context, R.raw.silent);
		// Playback starts while the scene is being built, before it is shown.
		SoundEngine.sharedEngine().playSound(_context , R.raw.silent , false);
        
		// Only 5 and 8 load ending texts; any other value keeps the single-space placeholders, so
		// 6 or 7 would draw two blank labels below.
		switch (_intMenuSelected){
			case 5:
				strEndingMes1 = c.getString(R.string.mes_END1);
				strEndingMes2 = c.getString(R.string.mes_END2);
				break;
			case 8:
				strEndingMes1 = c.getString(R.string.mes_END2_1);
				strEndingMes2 = c.getString(R.string.mes_END2_2);
				break;
			default:
				break;		
		}
		// Below 5 no ending labels are made and the face keeps the y 150 strip; GameEnding passes
		// 4 here, giving only the face and credit lines.
		if (intMenuSelected >= 5){
			CGRect rect1 = CGRect.make(0.0f, 0.0f, 480.0f,150.0f); 
	        faceSprite.setTexture(sp.getTexture());
	        faceSprite.setTextureRect(rect1);

	        _label1  = CCLabel.makeLabel(strEndingMes1, "DroidSans", 24);
	        _label1.setColor(ccColor3B.ccWHITE);
	        _label1.setPosition(winSize.width/2,winSize.height/2);
	        _label1.setScaleX(_ScaleX);
	        _label1.setScaleY(_ScaleY);
	        addChild(_label1,2);

	        _label2  = CCLabel.makeLabel(strEndingMes2, "DroidSans", 24);
	        _label2.setColor(ccColor3B.ccWHITE);
	        _label2.setPosition(winSize.width/2,winSize.height/2 - 50 *_ScaleY);
	        _label2.setScaleX(_ScaleX);
	        _label2.setScaleY(_ScaleY);
	        addChild(_label2,2);
		}
		
		String message = "Thank You !!";
					
        _label  = CCLabel.makeLabel(message, "DroidSans", 32);
        _label.setColor(ccColor3B.ccWHITE);
        _label.setPosition(winSize.width/2,winSize.height/2 - 150 *_ScaleY);
        _label.setScaleX(_ScaleX);
        _label.setScaleY(_ScaleY);
        addChild(_label,2);
		// _label is reused, so afterwards it refers only to this second credit label; the first
		// stays on the layer as a child.
		message = "produced by pelneRel";
					
        _label = CCLabel.makeLabel(message, "DroidSans", 32);
        _label.setColor(ccColor3B.ccWHITE);
        _label.setPosition(winSize.width/2,winSize.height/2 - 100 *_ScaleY);
        _label.setScaleX(_ScaleX);
        _label.setScaleY(_ScaleY);
        addChild(_label,2);

    }       

    public void forMenu(){
        CCDirector.sharedDirector().replaceScene(GameMenuLayer.scene("MENU1", _context, 1, 1, 0));
    }     

    public void forTitle(){
        CCDirector.sharedDirector().replaceScene(TitleLayer.scene("Loding...", _context));
    }     

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {

		switch (_intMenuSelected){
			case 1:
			case 2:
			case 3:
			case 4:
			    forMenu();
			    break;
			case 5:
			    forTitle();
			    break;
			case 8:
			    forTitle();
			    break;
			default:
			    forMenu();
			    break;		
		}
        return true;
    }

    @Override
    public void onExit() {
		super.onExit();
		// Releases the sound preloaded in the constructor, so each visit loads it again.
		SoundEngine.sharedEngine().realesSound(R.raw.silent);
    }
}
