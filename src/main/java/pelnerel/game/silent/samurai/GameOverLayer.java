/*
 * Shows the game-over screen for the chosen weapon menu and, after five seconds or on any touch,
 * starts a new round. scene() wraps a new layer in a scene tagged 4 whose user data starts as
 * false. The constructor stacks a background, a weapon image and two message labels, each scaled
 * so the 480x800 art fills the display. Both the delayed action and ccTouchesEnded call
 * gameOverDone, which replaces the scene with a fresh GamePlayLayer scene that gets the same menu
 * and sub-menu values.
 */
package pelnerel.game.silent.samurai;

import android.content.Context;
import android.view.MotionEvent;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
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

public class GameOverLayer extends CCColorLayer {

	CCSprite bgSprite;
	CCSprite menuSprite;
	
	
	
	protected CCLabel _label1;
	protected CCLabel _label2;
	
    public static CCScene scene(String message, Context context, int intMenuSelected, int intMenuSubSelected)
    {
        CCScene scene = CCScene.node();
        // MainActivity.onKeyDown switches on this tag and has no case for 4, so a Back press on
        // this screen is consumed and nothing happens.
        scene.setTag(4);
        // Seeds the user data with a Boolean, the type MainActivity writes into the running scene
        // for the tags it handles.
        scene.setUserData(false);
        
        GameOverLayer layer = new GameOverLayer(ccColor4B.ccc4(255,255,255,255), context, intMenuSelected, intMenuSubSelected);
        scene.addChild(layer);

        return scene;
    }
    
    
    public CCLabel getLabel()
    {
    	return _label1;
    }

    
	private Context _context;
	protected int _intMenuSelected;
	protected int _intMenuSubSelected;
    /**
     * These are static, so every instance shares them and each constructor overwrites them. They
     * map the 480x800 art onto the display: on a 720x1280 screen, 720/480 gives 1.5 and 1280/800
     * gives 1.6.
     */
    static float _ScaleX, _ScaleY;
    protected GameOverLayer(ccColor4B color, Context context, int intMenuSelected, int intMenuSubSelected)
    {
    	super(color);
    	
    	setIsTouchEnabled(true);
    	
    	_context = context;
    	_intMenuSelected = intMenuSelected;
    	_intMenuSubSelected = intMenuSubSelected;
    	
    	// デバイスの画面サイズを取得する
    	CGSize winSize = CCDirector.sharedDirector().displaySize();
    	
    	// 背景画像を読み込んで表示する 
    	bgSprite = new CCSprite();
    	bgSprite.setTexture(CCSprite.sprite( "menu.jpg" ).getTexture());
    	// Crops the texture to 480x800, so the bounding box measured below, and with it the scale,
    	// is based on that size.
    	CGRect bgrect = CGRect.make( 0, 0, 480, 800);
    	bgSprite.setTextureRect(bgrect);
    	
    	
    	// 背景画像スケール計算
    	_ScaleX = winSize.width / bgSprite.getBoundingBox().size.width;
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
    	
    	// メニューが選択されている場合、その場合のゲームオーバーを表示する。
    	switch(intMenuSelected){
    	// Each case picks two localized strings and the matching weapon image. Only the values 1
    	// to 5 and 8 have a case.
    	case 1: 	// KATANA
    		strMessage1 = context.getString(R.string.GameOver_katana1);
    		strMessage2 = context.getString(R.string.GameOver_katana2);
    		
    		menuSprite.setTexture(CCSprite.sprite( "menu_katana.png" ).getTexture());
    		break;
    		
    	case 2:		// TUTI
    		strMessage1 = context.getString(R.string.GameOver_tuti1);
    		strMessage2 = context.getString(R.string.GameOver_tuti2);
    		
    		menuSprite.setTexture(CCSprite.sprite( "menu_tuti.png" ).getTexture());
    		break;
    		
    	case 3:		// NAGINATA
    		strMessage1 = context.getString(R.string.GameOver_naginata1);
    		strMessage2 = context.getString(R.string.GameOver_naginata2);
    		
    		menuSprite.setTexture(CCSprite.sprite( "menu_naginata.png" ).getTexture());
    		break;
    		
    	case 4:		// GUN
    		strMessage1 = context.getString(R.string.GameOver_gun1);
    		strMessage2 = context.getString(R.string.GameOver_gun2);
    		
    		menuSprite.setTexture(CCSprite.sprite( "menu_gun.png" ).getTexture());
    		break;
    		
    	case 5:		// NINJA
    		strMessage1 = context.getString(R.string.GameOver_ninja1);
    		strMessage2 = context.getString(R.string.GameOver_ninja2);
    		
    		menuSprite.setTexture(CCSprite.sprite( "menu_ninja.png" ).getTexture());
    		break;
    		
    	case 8:		// ALL
    		strMessage1 = context.getString(R.string.GameOver_all1);
    		strMessage2 = context.getString(R.string.GameOver_all2);
    		
    		menuSprite.setTexture(CCSprite.sprite( "menu_all.png" ).getTexture());
    		break;
    	}
    	
    	// Uses the same crop and scale as the background, so the weapon image lines up with it
    	// exactly when both are centred.
    	CGRect rect = CGRect.make(0, 0, 480,800);
    	menuSprite.setTextureRect( rect );
    	
    	menuSprite.setScaleX(_ScaleX);
    	menuSprite.setScaleY(_ScaleY);
    	
    	
    	// 中心位置に配置
    	menuSprite.setPosition(CGPoint
				.make(winSize.width / 2, winSize.height / 2));
    	// Z-order 1 puts the weapon image above the background (0) and below the labels (2).
    	addChild(menuSprite, 1);
    	
    	
    	// messages
    	_label1 = CCLabel.makeLabel(strMessage1, "DroidSans", 24);
        _label1.setColor(ccColor3B.ccWHITE);
        _label1.setPosition(winSize.width /2 , winSize.height /2 );
        
        // スケール
        _label1.setScaleX(_ScaleX);
        _label1.setScaleY(_ScaleY);
        
        addChild(_label1,2);
        _label2 = CCLabel.makeLabel(strMessage2, "DroidSans", 24);
        _label2.setColor(ccColor3B.ccWHITE);
        // The second line sits 50 art pixels below the first, scaled by _ScaleY; at a scale of 1.6
        // that is 80 screen pixels.
        _label2.setPosition(winSize.width /2 , winSize.height /2 - (50 * _ScaleY));
        
        // スケール
        _label2.setScaleX(_ScaleX);
        _label2.setScaleY(_ScaleY);
        
        addChild(_label2,2);
        
        // アクションの追加
        runAction( CCSequence.actions(
                CCDelayTime.action( 5 ),
                CCCallFunc.action(this, "gameOverDone" )
        ));
    }
    
    /**
     * The CCCallFunc in the constructor finds this method by its name string, so renaming it
     * breaks the five-second timeout. The touch handler also calls it directly.
     */
    public void gameOverDone()
    {
        CCDirector.sharedDirector().replaceScene(GamePlayLayer.scene(_context, _intMenuSelected, _intMenuSubSelected));
    }
	
    
    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
    	// Any finished touch skips the rest of the wait and starts the new round at once;
    	// returning true marks the touch as handled.
    	gameOverDone();
    	return true;
    }
    
	@Override
	public void onEnter() {
		// After the base onEnter runs, background sound is paused for as long as this screen is
		// shown.
		super.onEnter();
		
		// 音楽の一時停止
		 SoundEngine.sharedEngine().pauseSound();
		}

}
