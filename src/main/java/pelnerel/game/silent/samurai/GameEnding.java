/*
 * Shows an ending screen chosen by the int passed to scene(): the shared background, a full-screen
 * picture and two text lines from string resources. A tap moves on: selections 4, 5 and 8 continue
 * to GameEndCredits with the same value, while every other value returns to the menu. Sound is
 * paused as the layer enters the stage.
 */
package pelnerel.game.silent.samurai;

import android.content.Context;
import android.view.MotionEvent;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class GameEnding extends CCColorLayer
{
    CCSprite bgSprite;

    CCSprite menuSprite;

    private Context _context;
    static float _ScaleX;
    static float _ScaleY;

	protected int _intMenuSelected;
	protected int _intMenuSubSelected;

	protected CCLabel  _label1;
	protected CCLabel  _label2;
	/**
	 * Tag 5 and user data false mark the scene; intMenuSelected passes through unchanged to the
	 * layer.
	 */
	public static CCScene scene(Context c, int intMenuSelected){
        CCScene scene = CCScene.node();
        scene.setTag(5);
		scene.setUserData(false);

        GameEnding layer = new GameEnding(ccColor4B.ccc4(255, 255,255,255), c, intMenuSelected);
        scene.addChild(layer);

      	return scene;
    }

    protected GameEnding(ccColor4B color, Context c, int intMenuSelected) {
        super(color);
        setIsTouchEnabled(true);//Switch on touching screen.
        _context = c;
		_intMenuSelected  = intMenuSelected;

        CGSize winSize  = CCDirector.sharedDirector().displaySize();
        bgSprite = new CCSprite();
	    bgSprite.setTexture(CCSprite.sprite("menu.jpg").getTexture());
	    CGRect bgrect  = CGRect.make(0, 0, 480.0f,800.0f);

        bgSprite.setTextureRect(bgrect);
        // With the unscaled 480x800 box, a 720x1280 display yields 1.5 and 1.6; the static fields
        // are overwritten on each construction.
        _ScaleX = winSize.width / bgSprite.getBoundingBox().size.width;
        _ScaleY = winSize.height / bgSprite.getBoundingBox().size.height;
        bgSprite.setScaleX(_ScaleX);
        bgSprite.setScaleY(_ScaleY);      
        bgSprite.setPosition(CGPoint.make(winSize.width/2, winSize.height/2));
        addChild(bgSprite,0);

		String strMessage1 = null;
		String strMessage2 = null;
	    menuSprite = new CCSprite();
		// Only 1 to 5 and 8 assign messages and a picture texture, each case pairing two string
		// resources with one image file.
		switch (_intMenuSelected){
			case 1:
				strMessage1 = c.getString(R.string.GameEnd_katana1);
				strMessage2 = c.getString(R.string.GameEnd_katana2);
		        menuSprite.setTexture(CCSprite.sprite("menu_katana.png").getTexture());
				break;
			case 2:
				strMessage1 = c.getString(R.string.GameEnd_tuti1);
				strMessage2 = c.getString(R.string.GameEnd_tuti2);
		        menuSprite.setTexture(CCSprite.sprite("menu_tuti.png").getTexture());
				break;
			case 3:
				strMessage1 = c.getString(R.string.GameEnd_naginata1);
				strMessage2 = c.getString(R.string.GameEnd_naginata2);
		        menuSprite.setTexture(CCSprite.sprite("menu_naginata.png").getTexture());
				break;
			case 4:
				strMessage1 = c.getString(R.string.GameEnd_gun1);
				strMessage2 = c.getString(R.string.GameEnd_gun2);
		        menuSprite.setTexture(CCSprite.sprite("menu_gun.png").getTexture());
				break;
			case 5:
				strMessage1 = c.getString(R.string.GameEnd_ninja1);
				strMessage2 = c.getString(R.string.GameEnd_ninja2);
		        menuSprite.setTexture(CCSprite.sprite("menu_ninja.png").getTexture());
				break;
			case 8:
				strMessage1 = c.getString(R.string.GameEnd_all1);
				strMessage2 = c.getString(R.string.GameEnd_all2);
		        menuSprite.setTexture(CCSprite.sprite("menu_all.png").getTexture());
				break;
			default:
				break;		
		}
            // Uses the same 480x800 rect, scale and centre as the background, so the picture
            // covers it exactly.
            CGRect rect  = CGRect.make(0.0f, 0.0f, 480.0f,800.0f);
   		menuSprite.setTextureRect(rect);
        menuSprite.setScaleX(_ScaleX);
        menuSprite.setScaleY(_ScaleY);
        menuSprite.setPosition(CGPoint.make(winSize.width/2, winSize.height/2));
        addChild(menuSprite, 1);

        // The lines sit at the centre and 50 scaled units below it; at _ScaleY 1.6 the second is
        // 80 pixels lower.
        _label1 = CCLabel.makeLabel(strMessage1, "DroidSans", 24);
        _label1.setColor(ccColor3B.ccWHITE);
        _label1.setPosition(winSize.width/2,winSize.height/2);
        _label1.setScaleX(_ScaleX);

        _label1.setScaleY(_ScaleY);
        addChild(_label1,2);	
        _label2 = CCLabel.makeLabel(strMessage2, "DroidSans", 24);
        _label2.setColor(ccColor3B.ccWHITE);
        _label2.setPosition(winSize.width/2,winSize.height/2 - 50 *_ScaleY);
        _label2.setScaleX(_ScaleX);
        _label2.setScaleY(_ScaleY);
        addChild(_label2,2);	
    }       

    public void forMenu(){
        CCDirector.sharedDirector().replaceScene(GameMenuLayer.scene("MENU1", _context, 1, 1, 0));
    }     

    public void forTitle(){
        CCDirector.sharedDirector().replaceScene(TitleLayer.scene("Loding...", _context));
    }     

    public void forEndCredits(){
        CCDirector.sharedDirector().replaceScene(GameEndCredits.scene(_context, _intMenuSelected));
    }     

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {

		// Value 4 reaches GameEndCredits, which shows no ending text for values under 5 and
		// returns to the menu on the next tap; 5 and 8 return to the title from there.
		switch (_intMenuSelected){
			case 1:
			case 2:
			case 3:
			    forMenu();
			    break;
			case 4:
			case 5:
			case 8:
			    forEndCredits();
			    break;
			default:
			    forMenu();
			    break;		
		}
        return true;
    }

	@Override
	public void onEnter() {
		super.onEnter();
		// Pauses whatever was playing when the ending appears; the credits screen starts its own
		// sound.
		SoundEngine.sharedEngine().pauseSound();
	}


}
