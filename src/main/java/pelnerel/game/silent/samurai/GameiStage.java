/*
 * Shows two messages and a weapon image for the selected menu entry over the menu background, then
 * waits for the player. A touch calls forMenu, which opens the GameMenuLayer scene for that entry.
 * The scene is tagged 25 and its user data starts as false. When Back is pressed on a tag-25
 * scene, MainActivity sets that user data to true. checkBackKey polls every half second between
 * onEnter and onExit and turns the flag into a return to the main menu.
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

public class GameiStage extends CCColorLayer {

	CCSprite bgSprite;
	CCSprite menuSprite;
	
	protected CCLabel _label_mes1;
	protected CCLabel _label_mes2;
	
    public static CCScene scene(Context context, int intMenuSelected )
    {
        CCScene scene = CCScene.node();
        // MainActivity.onKeyDown answers tag 25 by setting the running scene's user data to true,
        // and checkBackKey polls for exactly that value.
        scene.setTag(25);
        // checkBackKey casts this value to Boolean and unboxes it, so it has to start as a Boolean
        // rather than stay unset.
        scene.setUserData(false);
        
        GameiStage layer = new GameiStage(ccColor4B.ccc4(255,255,255,255), context, intMenuSelected);
        scene.addChild(layer);

        return scene;
    }

	private Context _context;
	protected int _intMenuSelected;
	protected int _intMenuSubSelected;
    /**
     * These are static, so every instance shares them and each constructor overwrites them with
     * the ratio of display size to the 480x800 art.
     */
    static float _ScaleX, _ScaleY;
    protected GameiStage(ccColor4B color, Context context, int intMenuSelected)
    {
    	super(color);
    	
    	setIsTouchEnabled(true);
    	
    	_context = context;
    	_intMenuSelected = intMenuSelected;
    	
    	// デバイスの画面サイズを取得する
    	CGSize winSize = CCDirector.sharedDirector().displaySize();
    	
    	// 背景画像を読み込んで表示する 
    	bgSprite = new CCSprite();
    	bgSprite.setTexture(CCSprite.sprite( "menu.jpg" ).getTexture());
    	// Crops the texture to 480x800, so the bounding box used for scaling is based on that
    	// size.
    	CGRect bgrect = CGRect.make( 0, 0, 480, 800);
    	bgSprite.setTextureRect(bgrect);
    	
    	
    	// 背景画像スケール計算
    	_ScaleX = winSize.width / bgSprite.getBoundingBox().size.width;
    	// For example, a 540x960 display gives 540/480 = 1.125 and 960/800 = 1.2; both sprites and
    	// labels use these values.
    	_ScaleY = winSize.height / bgSprite.getBoundingBox().size.height;
    
    	bgSprite.setScaleX(_ScaleX);
    	bgSprite.setScaleY(_ScaleY);
    	
    	
    	// 中心位置に配置
    	bgSprite.setPosition(CGPoint.make( winSize.width / 2, winSize.height / 2));
    	
    	// レイヤーに配置
    	addChild(bgSprite, 0);
    	
    	
    	String strMessage1 = null;
    	String strMessage2 = null;
    	
    	menuSprite = new CCSprite();
    	
    	// メニューが選択されている場合、その場合のメッセージを表示する。
    	switch(_intMenuSelected){
    	// Each case picks two localized strings and the matching weapon image. Only the values 1
    	// to 5 and 8 have a case.
    	case 1: 	// KATANA
    		strMessage1 = context.getString(R.string.iStage_katana1);
    		strMessage2 = context.getString(R.string.iStage_katana2);
    		
    		menuSprite.setTexture(CCSprite.sprite( "menu_katana.png" ).getTexture());
    		break;
    		
    	case 2:		// TUTI
    		strMessage1 = context.getString(R.string.iStage_tuti1);
    		strMessage2 = context.getString(R.string.iStage_tuti2);
    		
    		menuSprite.setTexture(CCSprite.sprite( "menu_tuti.png" ).getTexture());
    		break;
    		
    	case 3:		// NAGINATA
    		strMessage1 = context.getString(R.string.iStage_naginata1);
    		strMessage2 = context.getString(R.string.iStage_naginata2);
    		
    		menuSprite.setTexture(CCSprite.sprite( "menu_naginata.png" ).getTexture());
    		break;
    		
    	case 4:		// GUN
    		strMessage1 = context.getString(R.string.iStage_gun1);
    		strMessage2 = context.getString(R.string.iStage_gun2);
    		
    		menuSprite.setTexture(CCSprite.sprite( "menu_gun.png" ).getTexture());
    		break;
    		
    	case 5:		// NINJA
    		strMessage1 = context.getString(R.string.iStage_ninja1);
    		strMessage2 = context.getString(R.string.iStage_ninja2);
    		
    		menuSprite.setTexture(CCSprite.sprite( "menu_ninja.png" ).getTexture());
    		break;
    		
    	case 8:		// ALL
    		strMessage1 = context.getString(R.string.iStage_all1);
    		strMessage2 = context.getString(R.string.iStage_all2);
    		
    		menuSprite.setTexture(CCSprite.sprite( "menu_all.png" ).getTexture());
    		break;
    	}
    	
    	// Uses the same crop and scale as the background, so the weapon image covers it exactly
    	// when both are centred.
    	CGRect rect = CGRect.make(0, 0, 480,800);
    	menuSprite.setTextureRect( rect );
    	
    	menuSprite.setScaleX(_ScaleX);
    	menuSprite.setScaleY(_ScaleY);
    	
    	// 中心位置に配置
    	menuSprite.setPosition(CGPoint
				.make(winSize.width / 2, winSize.height /2));
    	addChild(menuSprite, 1);
    	
    	
    	
    	// messages
    	_label_mes1 = CCLabel.makeLabel(strMessage1, "DroidSans", 24);
        _label_mes1.setColor(ccColor3B.ccWHITE);
        _label_mes1.setPosition(winSize.width /2 , winSize.height /2 );
        
        // スケール
        _label_mes1.setScaleX(_ScaleX);
        _label_mes1.setScaleY(_ScaleY);
        
        addChild(_label_mes1,2);
        
        _label_mes2 = CCLabel.makeLabel(strMessage2, "DroidSans", 24);
        _label_mes2.setColor(ccColor3B.ccWHITE);
        // The second line sits 50 art pixels below the first, scaled by _ScaleY; at a scale of 1.2
        // that is 60 screen pixels.
        _label_mes2.setPosition(winSize.width /2 , winSize.height /2 - (50 * _ScaleY));
        
        // スケール
        _label_mes2.setScaleX(_ScaleX);
        _label_mes2.setScaleY(_ScaleY);
        
        addChild(_label_mes2,2);
    }
    
    /**
     * Opens the menu scene and keeps the selected entry, while checkBackKey returns with the fixed
     * values 1, 1 and 0 instead.
     */
    public void forMenu()
    {
        CCDirector.sharedDirector().replaceScene(GameMenuLayer.scene("MENU1", _context, _intMenuSelected, _intMenuSubSelected, 1));
    }
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Any finished touch leaves this screen for the menu; returning true marks the touch as
		// handled.
		forMenu();
		return true;
	}
	
	@Override
	public void onEnter() {
		// Pauses sound, then polls checkBackKey every 0.5 seconds. The scheduler finds the method
		// by name, so it must keep that name and its float parameter.
		super.onEnter();
		
		// 音楽の一時停止
		 SoundEngine.sharedEngine().pauseSound();
		 
		// 戻るボタンの押下状況をチェックするためtimmerをスタート
		this.schedule("checkBackKey", 0.5f);	 
		}
	
	@Override
	public void onExit() {
		// Stops the poll once the layer leaves the stage, so a replaced scene no longer runs
		// checkBackKey. Each onEnter starts the poll again.
		super.onExit();
		
		// 戻るボタンの押下状況をチェックするためtimmerをスト−プ
		this.unschedule("checkBackKey");	 
		}
	

	/**
	 * Reads the flag from whichever scene the director is running; it stays false until
	 * MainActivity sees Back on a tag-25 scene.
	 */
	public void checkBackKey(float dt)
	{
		// Back Keyが押されたかどうか確認し、戻るボタンが押された場合、back処理する
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		// The cast and unbox need a Boolean in the user data, which scene() supplies by seeding it
		// with false.
		boolean blnBackKeyFlag = (Boolean)scene.getUserData();
		if (blnBackKeyFlag == true)
			{
 
			// メインメニューに戻る
			CCDirector.sharedDirector().replaceScene(GameMenuLayer.scene("MENU", _context, 1, 1, 0));
			}
		
	}

}
