/*
 * Runs one stage of a touch-driven combat game in which enemies are signalled through sound
 * effects and label messages rather than sprites. The constructor reads the stage's enemies from
 * an XML asset and builds every sprite, then onEnter schedules a one-shot loading step that
 * preloads sounds and starts the periodic checks. A touch picks one of six screen zones and stores
 * it in _int_atack_flag, and the scheduled checking pass resolves that strike against the enemy
 * list before advancing the first live enemy through its approach and attack countdowns. Lives and
 * the miss cooldown are shared fields that checkplayer and checkKiai turn into sprite frames. The
 * stage ends in a loss scene when lives run out, or on a win saves the remaining lives under a
 * per-stage preference key and moves on.
 */
package pelnerel.game.silent.samurai;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Cocos2d layer that owns all stage state. The scheduled selectors are passed to schedule,
 * unschedule and CCCallFunc as method-name strings, so renaming loading, checking, checkKiai,
 * checkplayer, checkBackKey, checkHindrance or forMenuGamen means changing those strings too.
 */
public class GamePlayLayer extends CCLayer {
	private Context _context;
	protected int _intMenuSelected;		//メニュー 1:刀  2:つち 3:長刀 4:銃 5:忍者 6:鬼 7:テン 8:ALL
	protected int _intMenuSubSelected;	//サブメニュー
	/**
	 * Static ratios of display size to the 480x800 background rectangle; every hard-coded layout
	 * coordinate in this class is multiplied by them. For example a 720x1280 display gives 720/480
	 * = 1.5 and 1280/800 = 1.6.
	 */
	static float _ScaleX;
	static float _ScaleY;

	/**
	 * Tags for finding sprite sheets again: checkplayer fetches the icon sheet by kTagSprite2 and
	 * checkKiai the player sheet by kTagSprite3; both star sheets are attached under kTagSprite4.
	 */
	static final int kTagSprite1 = 1;
	static final int kTagSprite2 = 2;
	static final int kTagSprite3 = 3;
	static final int kTagSprite4 = 4;

	/**
	 * Starts at 3 and loses one each time an enemy's attack countdown completes; checkplayer maps
	 * it to an icon row and checking ends the stage at zero or below.
	 */
	protected int _myLife = 3;
	protected int _int_atack_flag = -1;	//攻撃位置 1-6 上段左右、中段左右、下段左右の順
	/**
	 * Besides choosing the checkKiai frame, this is a cooldown: ccTouchesBegan accepts a touch
	 * only while it is 0, a miss sets it to 3, an enemy hit sets it to 4, and each checking pass
	 * takes one off.
	 */
	protected int _kara_atack_count = 0;//空振り時の動作
	/**
	 * Stays false until loading has preloaded sounds and filled the voice map, so no strike can be
	 * recorded before then.
	 */
	protected boolean _bolLoadOK = false;

	protected CCLabel _label;

	/**
	 * GL-space point of the last accepted touch; checking reuses it to place the star burst where
	 * the player struck.
	 */
	protected CGPoint _atack_point;

	/**
	 * Filled once by getEnemyData in document order. The order matters because checking advances
	 * only the first live enemy in the list each pass; killed enemies stay in the list and are
	 * skipped.
	 */
	protected ArrayList<Enemy> _targets;
	protected  int	_enemiesLeft;

	CGSize winSize;

	CCSprite bgSprite;
	CCSprite darumaSprite;
	CCSprite starSprite; 
	CCAnimate starAnimate;
	CCSprite starSprite2;
	CCAnimate starAnimate2;
	CCSprite enSprite;

	CCSprite	PlayerIcon;
	CCLabel scoreLabel;

	/**
	 * Gains 10 for each kill in checking.
	 */
	int totalScore;
	protected boolean _bol_label;
	Random random;

	/**
	 * Maps sound names to raw resource IDs. Enemy.next and Enemy.isAttack build keys such as
	 * "step" + foot + "_03_left" to find step voices, and the "Hindrance" and "HindranceBG" keys
	 * exist only when loading started the hindrance sounds.
	 */
	protected Map<String, Integer> _lngVoiceID;
	/**
	 * One five-frame strike animation per zone, stored so the number matches the zone flag; they
	 * are built once in the constructor and rerun on darumaSprite for every accepted touch.
	 */
	CCAnimate katanaAnimate1;
	CCAnimate katanaAnimate2;
	CCAnimate katanaAnimate3;
	CCAnimate katanaAnimate4;
	CCAnimate katanaAnimate5;
	CCAnimate katanaAnimate6;

	// Constructor//
	public GamePlayLayer(Context context,int intMenuSelected,int intMenuSubSelected) {
		// Builds all sprites and animations up front and reads the enemies, but leaves sound setup
		// to loading. _ScaleX and _ScaleY are computed from the background before any other sprite
		// is scaled or positioned, so that step must stay first.
		_context=context;
		_intMenuSelected = intMenuSelected;
		_intMenuSubSelected = intMenuSubSelected;
		//敵情報の読み込み
		setIsTouchEnabled(true);
		
		// getEnemyData catches its own parser and I/O errors and prints them, so such a failure
		// leaves _targets partly or wholly empty instead of stopping the layer from being built.
		try {
			_targets = new ArrayList<Enemy>();
			_enemiesLeft = 0;
			getEnemyData();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Created here rather than in loading so onExit can query it even if loading never ran.
		_lngVoiceID = new HashMap<String, Integer>();
		//BackGround//
		winSize = CCDirector.sharedDirector().displaySize();

		// The background texture is cut to 480x800; the size of that rectangle is the design
		// resolution every other coordinate in this class assumes.
		bgSprite = new CCSprite();
		bgSprite.setTexture(CCSprite.sprite("back.png").getTexture());
		CGRect bgrect = CGRect.make(0,0,480,800);
		bgSprite.setTextureRect(bgrect);
		
		// Width and height are scaled separately, so the background fills the screen even when the
		// aspect ratio differs from 480:800.
		_ScaleX = winSize.width/ bgSprite.getBoundingBox().size.width;
		_ScaleY = winSize.height/ bgSprite.getBoundingBox().size.height;
		bgSprite.setScaleX(_ScaleX);
		bgSprite.setScaleY(_ScaleY);

		// Centred here; checking shifts it off centre when an enemy lands a hit and jumps it back
		// to this point.
		bgSprite.setPosition(CGPoint.make(winSize.width / 2, winSize.height / 2));
		
		addChild(bgSprite,0);

		//darumaAnimation//
		CCSpriteSheet katanaSSheet =CCSpriteSheet.spriteSheet("katana_ani.png",100);
		// The strike sprite starts on the fifth row of the katana sheet (y = 800), which is the
		// last frame of each strike column; it is only positioned when a touch lands in a zone.
		CGRect darumaRect = CGRect.make(0,800, 200, 200);
		darumaSprite = new CCSprite();
		darumaSprite.setTexture(katanaSSheet.getTexture());
		darumaSprite.setTextureRect(darumaRect);
		darumaSprite.setScaleX(_ScaleX);
		darumaSprite.setScaleY(_ScaleY);

		addChild(darumaSprite ,2);

		// 刀アニメーション１－６
		for(int i = 0;i < 6; i++){
			
		// Sheet layout: column x = i*200 holds the animation for zone i+1 and rows y = 0, 200,
		// 400, 600, 800 are its five frames, played top to bottom at 0.1 s each. Zone 3, for
		// example, uses the column at x = 400.
		CCSpriteFrame sf_katana1 = CCSpriteFrame.frame(katanaSSheet.getTexture(),CGRect.make(i*200,0,200,200),CGPoint.ccp(0,0));
		CCSpriteFrame sf2_katana = CCSpriteFrame.frame(katanaSSheet.getTexture(),CGRect.make(i*200,200,200,200),CGPoint.ccp(0,0));
		CCSpriteFrame sf3_katana = CCSpriteFrame.frame(katanaSSheet.getTexture(),CGRect.make(i*200,400,200,200),CGPoint.ccp(0,0));
		CCSpriteFrame sf4_katana = CCSpriteFrame.frame(katanaSSheet.getTexture(),CGRect.make(i*200,600,200,200),CGPoint.ccp(0,0));
		CCSpriteFrame sf5_katana = CCSpriteFrame.frame(katanaSSheet.getTexture(),CGRect.make(i*200,800,200,200),CGPoint.ccp(0,0));
		// The name carries i+1 so the six animations get distinct names.
		CCAnimation animation_katana =CCAnimation.animation("animation"+(i+1),0.1f);

		animation_katana.addFrame(sf_katana1);
		animation_katana.addFrame(sf2_katana);
		animation_katana.addFrame(sf3_katana);
		animation_katana.addFrame(sf4_katana);
		animation_katana.addFrame(sf5_katana);
		// Each built animation goes to the field whose number is i+1, matching the zone flag that
		// ccTouchesBegan checks.
		if(i==0){
			katanaAnimate1 = CCAnimate.action(animation_katana, true);
		}else if(i==1){
			katanaAnimate2 = CCAnimate.action(animation_katana, true);
		}else if(i==2){
			katanaAnimate3 = CCAnimate.action(animation_katana, true);
		}else if(i==3){
			katanaAnimate4 = CCAnimate.action(animation_katana, true);
		}else if(i==4){
			katanaAnimate5 = CCAnimate.action(animation_katana, true);
		}else if(i==5){
			katanaAnimate6 = CCAnimate.action(animation_katana, true);
		}
		
		}
		
		//星　
		CCSpriteSheet sheet_star =CCSpriteSheet.spriteSheet("star.png",10);
		addChild(sheet_star,0,kTagSprite4);
		// The resting frame is row 400, the same as the third and last frame of the burst
		// animation built below.
		CGRect rect_star = CGRect.make(0,400, 200, 200);
		starSprite = new CCSprite();
		starSprite.setTexture(sheet_star.getTexture());
		starSprite.setTextureRect(rect_star);
		starSprite.setPosition(CGPoint.make(winSize.width / 2, winSize.height / 2));
		starSprite.setScaleX(_ScaleX);
		starSprite.setScaleY(_ScaleY);

		addChild(starSprite, 1);

		CCSpriteFrame sf_star = CCSpriteFrame.frame(sheet_star.getTexture(),CGRect.make(0,0,200,200),CGPoint.ccp(0,0));
		CCSpriteFrame sf2_star = CCSpriteFrame.frame(sheet_star.getTexture(),CGRect.make(0,200,200,200),CGPoint.ccp(0,0));
		CCSpriteFrame sf3_star = CCSpriteFrame.frame(sheet_star.getTexture(),CGRect.make(0,400,200,200),CGPoint.ccp(0,0));

		// Three frames at 0.1 s each; starAnimate plays when a strike kills an enemy, while
		// starAnimate2, built the same way from star2.png, plays when a strike is deflected.
		CCAnimation animation_star =CCAnimation.animation("animation_star",0.1f);
		animation_star.addFrame(sf_star);
		animation_star.addFrame(sf2_star);
		animation_star.addFrame(sf3_star);
		starAnimate = CCAnimate.action(animation_star, true);
		
		//２
		CCSpriteSheet sheet_star2 =CCSpriteSheet.spriteSheet("star2.png",10);
		addChild(sheet_star2,0,kTagSprite4);
		CGRect rect_star2 = CGRect.make(0,400, 200, 200);
		starSprite2 = new CCSprite();
		starSprite2.setTexture(sheet_star2.getTexture());
		starSprite2.setTextureRect(rect_star2);
		starSprite2.setPosition(CGPoint.make(winSize.width / 2, winSize.height / 2));
		starSprite2.setScaleX(_ScaleX);
		starSprite2.setScaleY(_ScaleY);

		addChild(starSprite2, 1);

		CCSpriteFrame sf_star20 = CCSpriteFrame.frame(sheet_star2.getTexture(),CGRect.make(0,0,200,200),CGPoint.ccp(0,0));
		CCSpriteFrame sf_star21 = CCSpriteFrame.frame(sheet_star2.getTexture(),CGRect.make(0,200,200,200),CGPoint.ccp(0,0));
		CCSpriteFrame sf_star22 = CCSpriteFrame.frame(sheet_star2.getTexture(),CGRect.make(0,400,200,200),CGPoint.ccp(0,0));

		CCAnimation animation_star2 =CCAnimation.animation("animation_star2",0.1f);
		animation_star2.addFrame(sf_star20);
		animation_star2.addFrame(sf_star21);
		animation_star2.addFrame(sf_star22);
		starAnimate2 = CCAnimate.action(animation_star2, true);
		//Enemy for ImageFile//

		CCSpriteSheet sheet_player =CCSpriteSheet.spriteSheet("player.png",10);
		addChild(sheet_player,0,kTagSprite3);
		// Starts on row 600, which is the frame checkKiai shows while _kara_atack_count is 0.
		CGRect rect_player = CGRect.make(0,600, 200, 200);
		enSprite = new CCSprite();
		enSprite.setTexture(sheet_player.getTexture());
		enSprite.setTextureRect(rect_player);
		enSprite.setPosition(CGPoint.make(winSize.width / 2, winSize.height / 2));
		enSprite.setScaleX(_ScaleX);
		enSprite.setScaleY(_ScaleY);

		addChild(enSprite, 1);

		// ****************Stock   *

		CCSpriteSheet sheet =CCSpriteSheet.spriteSheet("playericon.png",10);
		addChild(sheet,0,kTagSprite2);
		// Starts on row 0, the three-lives frame; checkplayer moves down 50 pixels for each lost
		// life.
		CGRect rect = CGRect.make(0,0, 150, 50);
		PlayerIcon = new CCSprite();
		PlayerIcon.setTexture(sheet.getTexture());
		PlayerIcon.setTextureRect(rect);
		// Placed 50 design units below the top edge, scaled like every other coordinate.
		PlayerIcon.setPosition(CGPoint.make(winSize.width / 2, winSize.height -50*_ScaleY));
		PlayerIcon.setScaleX(_ScaleX);
		PlayerIcon.setScaleY(_ScaleY);

		addChild(PlayerIcon, 1);

		
		//ラベル.
		scoreLabel = CCLabel.makeLabel("totalScore", "Pollyanna.ttf", 30);
		scoreLabel.setColor(ccColor3B.ccBLACK);
		scoreLabel.setPosition(
		CGPoint.make(winSize.width / 2,100*_ScaleY));

		scoreLabel.setString(" ");
		scoreLabel.setScaleX(_ScaleX);
		scoreLabel.setScaleY(_ScaleY);
		addChild(scoreLabel,1);

		random = new Random();
		//ロードメッセージ
		_label = CCLabel.makeLabel("Loading...", "DroidSans", 32);
		_label.setColor(ccColor3B.ccBLACK);
		_label.setPosition(winSize.width/2, winSize.height/5);
		_label.setScaleX(_ScaleX);
		_label.setScaleY(_ScaleY);
		addChild(_label);
	}

	/**
	 * Builds the stage scene around a new layer. The tag is 3, or 31 when the subselection is
	 * above 10, the same threshold at which loading adds hindrance sounds.
	 */
	public static CCScene scene(Context context,int intMenuSelected,int intMenuSubSelected) {

		CCScene scene = CCScene.node();


		scene.setTag(3);
		if(intMenuSubSelected > 10){
			scene.setTag(31);
		} 
		// checkBackKey polls this value and returns to the menu once it becomes true.
		scene.setUserData(false);
		CCLayer layer = new GamePlayLayer(context,intMenuSelected,intMenuSubSelected);
		scene.addChild(layer);
		return scene;
	}

	/**
	 * Seconds per frame as reported by the director, read once when the class loads. Each
	 * scheduled method adds its delta to a static accumulator and acts only once that sum reaches
	 * this value, then resets it.
	 */
	protected static final float FPS = (float) CCDirector.sharedDirector()
		.getAnimationInterval();

	/**
	 * Sound loading is deferred to the loading selector 0.2 s after the layer appears; touches in
	 * the meantime are dropped by the _bolLoadOK check.
	 */
	@Override
	/** onEnter:Layer表示 */
	public void onEnter() {
		super.onEnter();

		schedule("loading",0.2f);
	}

	/**
	 * Stops the five periodic selectors that loading started and releases the looping hindrance
	 * background sound if one was started; loading itself is not listed because it unschedules
	 * itself the first time it acts.
	 */
	@Override
	/** onExit:Layer非表示 */
	public void onExit() {
		super.onExit();
		unschedule("checkHindrance");
		unschedule("checkBackKey");
		unschedule("checking");
		unschedule("checkKiai");
		unschedule("checkplayer");

		if(_lngVoiceID.containsKey("HindranceBG")){
			SoundEngine.sharedEngine().realesSound(_lngVoiceID.get("HindranceBG"));
		}
	}

	/**
	 * Records at most one pending strike. The touch is converted to GL coordinates (origin
	 * bottom-left) and, once loading is done and no strike or cooldown is pending, tested against
	 * six zones on the 480x800 grid: y 500-800 top, 300-500 middle, 0-300 bottom, with x split at
	 * 240. Odd flags are left zones and even flags right zones.
	 */
	@Override
	//タッチ始点（MotionEvent.ACTION_DOWN)
	public boolean ccTouchesBegan(MotionEvent event) {
		//タッチ座標を検知
		CGPoint point = CCDirector.sharedDirector().convertToGL(
		CGPoint.make(event.getX(), event.getY()));
		//タッチ座標有効チェック
		if (_bolLoadOK == false) {
		return true;
		}

		if(_int_atack_flag == -1 && _kara_atack_count ==0 ){
			_atack_point = point;

			scoreLabel.setString(" ");
			Boolean bool;
			// Worked example on a 720x1280 display: a touch at GL (500, 600) has 500 >= 240*1.5 =
			// 360, so it is on the right, and 480 <= 600 <= 800 puts it in the middle band, giving
			// flag 4.
			CGRect  testRect = CGRect.make(0,500*_ScaleY,240*_ScaleX,300*_ScaleY);
			
			
			// The six tests are not chained with else, so a point inside more than one rectangle
			// ends with the flag and animation of the last match.
			bool = CGRect.containsPoint(testRect,_atack_point);
			if(bool == true){
			
				_int_atack_flag = 1;
				// The strike animation is drawn where the finger touched, not at the centre of the
				// zone.
				darumaSprite.setPosition(_atack_point);
				CCSequence seq1 = CCSequence.actions(katanaAnimate1);
				darumaSprite.runAction(seq1);
			}
			testRect = CGRect.make(240*_ScaleX,500*_ScaleY,240*_ScaleX,300*_ScaleY);
			bool = CGRect.containsPoint(testRect,_atack_point);
			if(bool==true){
				_int_atack_flag = 2;
				darumaSprite.setPosition(_atack_point);
				CCSequence seq1 = CCSequence.actions(katanaAnimate2);
				darumaSprite.runAction(seq1);
			}
			testRect = CGRect.make(0,300*_ScaleY,240*_ScaleX,200*_ScaleY);
			bool = CGRect.containsPoint(testRect,_atack_point);
			if(bool==true){
				_int_atack_flag = 3;
				darumaSprite.setPosition(_atack_point);
				CCSequence seq1 = CCSequence.actions(katanaAnimate3);
				darumaSprite.runAction(seq1);
			}
			testRect = CGRect.make(240*_ScaleX,300*_ScaleY,240*_ScaleX,200*_ScaleY);
			bool = CGRect.containsPoint(testRect,_atack_point);
			if(bool==true){
				_int_atack_flag = 4;
				darumaSprite.setPosition(_atack_point);
				CCSequence seq1 = CCSequence.actions(katanaAnimate4);
				darumaSprite.runAction(seq1);
			}
			testRect = CGRect.make(0,0,240*_ScaleX,300*_ScaleY);
			bool = CGRect.containsPoint(testRect,_atack_point);
			if(bool==true){
				_int_atack_flag = 5;
				darumaSprite.setPosition(_atack_point);
				CCSequence seq1 = CCSequence.actions(katanaAnimate5);
				darumaSprite.runAction(seq1);
			}
			testRect = CGRect.make(240*_ScaleX,0,240*_ScaleX,300*_ScaleY);
			bool = CGRect.containsPoint(testRect,_atack_point);
			if(bool==true){
				_int_atack_flag = 6;
				darumaSprite.setPosition(_atack_point);
				CCSequence seq1 = CCSequence.actions(katanaAnimate6);
				darumaSprite.runAction(seq1);
			}
		}
		// The touch is reported as handled whether or not a strike was recorded.
		return true;

	}

	//タッチ移動（MotionEvent.ACTION_MOVE)
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		// Finger movement is ignored; only the initial touch can record a strike.
		return true;
	}

	/**
	 * Static, so the accumulated time is shared by every instance of this layer and carries over
	 * between scenes.
	 */
	private static float rdelta_loading = 0;
	/**
	 * Acts once: it unschedules itself, preloads the effects for the selected group, fills the
	 * voice map, sets up hindrance sounds and only then enables touches and starts the periodic
	 * checks.
	 */
	public void loading(float dt) {
		rdelta_loading += dt;
		if (rdelta_loading < FPS) {
			return;
		}
		rdelta_loading = 0f;

		// Unscheduling before doing the work turns the repeating 0.2 s schedule into a one-shot.
		unschedule("loading");

		// Groups are selected by menu number 1 to 5, and menu 8 loads all five; menus 6 and 7
		// preload none of these step sounds.
		if(_intMenuSelected == 1 || _intMenuSelected ==8){
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_01_l_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_02_r_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_03_left);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_04_right);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_05_l_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_06_r_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_11_l_f_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_12_r_f_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_13_left_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_14_right_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_15_l_b_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_16_r_b_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_21_l_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_22_r_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_23_left);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_24_right);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_25_l_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step1_26_r_b);
		}
		if(_intMenuSelected == 2 || _intMenuSelected ==8){
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_01_l_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_02_r_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_03_left);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_04_right);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_05_l_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_06_r_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_11_l_f_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_12_r_f_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_13_left_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_14_right_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_15_l_b_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_16_r_b_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_21_l_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_22_r_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_23_left);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_24_right);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_25_l_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step2_26_r_b);
		}
		if(_intMenuSelected == 3 || _intMenuSelected ==8){
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_01_l_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_02_r_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_03_left);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_04_right);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_05_l_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_06_r_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_11_l_f_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_12_r_f_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_13_left_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_14_right_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_15_l_b_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_16_r_b_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_21_l_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_22_r_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_23_left);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_24_right);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_25_l_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step3_26_r_b);
		}
		if(_intMenuSelected == 4 || _intMenuSelected ==8){
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_01_l_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_02_r_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_03_left);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_04_right);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_05_l_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_06_r_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_11_l_f_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_12_r_f_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_13_left_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_14_right_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_15_l_b_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_16_r_b_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_21_l_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_22_r_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_23_left);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_24_right);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_25_l_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step4_26_r_b);
		}
		if(_intMenuSelected == 5 || _intMenuSelected ==8){
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_01_l_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_02_r_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_03_left);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_04_right);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_05_l_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_06_r_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_11_l_f_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_12_r_f_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_13_left_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_14_right_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_15_l_b_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_16_r_b_long);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_21_l_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_22_r_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_23_left);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_24_right);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_25_l_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.step5_26_r_b);
		}
		// Weapon voices per group, with group 4 using the geki1 files; these are the sounds
		// isAttack plays at AttackCount 10 and die stops.
		if(_intMenuSelected == 1 || _intMenuSelected ==8){
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae1_01_l_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae1_02_r_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae1_03_left);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae1_04_right);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae1_05_l_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae1_06_r_b);
		}
		if(_intMenuSelected == 2 || _intMenuSelected ==8){
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae2_01_l_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae2_02_r_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae2_03_left);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae2_04_right);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae2_05_l_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae2_06_r_b);
		}
		if(_intMenuSelected == 3 || _intMenuSelected ==8){
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae3_01_l_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae3_02_r_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae3_03_left);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae3_04_right);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae3_05_l_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae3_06_r_b);
		}
		if(_intMenuSelected == 4 || _intMenuSelected ==8){
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.geki1_01_l_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.geki1_02_r_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.geki1_03_left);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.geki1_04_right);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.geki1_05_l_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.geki1_06_r_b);
		}
		if(_intMenuSelected == 5 || _intMenuSelected ==8){
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae5_01_l_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae5_02_r_f);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae5_03_left);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae5_04_right);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae5_05_l_b);
			SoundEngine.sharedEngine().preloadEffect(_context,R.raw.kurae5_06_r_b);
		}

		// Every step group is registered whatever the menu, because an enemy's foot value from the
		// XML, not the menu, chooses which group its next and isAttack calls look up. Only the
		// keys for step1 to step5 exist, so foot values outside 1-5 find no entry.
		_lngVoiceID.put("step1_01_l_f",R.raw.step1_01_l_f);
		_lngVoiceID.put("step1_02_r_f",R.raw.step1_02_r_f);
		_lngVoiceID.put("step1_03_left",R.raw.step1_03_left);
		_lngVoiceID.put("step1_04_right",R.raw.step1_04_right);
		_lngVoiceID.put("step1_05_l_b",R.raw.step1_05_l_b);
		_lngVoiceID.put("step1_06_r_b",R.raw.step1_06_r_b);
		_lngVoiceID.put("step1_11_l_f_long",R.raw.step1_11_l_f_long);
		_lngVoiceID.put("step1_12_r_f_long",R.raw.step1_12_r_f_long);
		_lngVoiceID.put("step1_13_left_long",R.raw.step1_13_left_long);
		_lngVoiceID.put("step1_14_right_long",R.raw.step1_14_right_long);
		_lngVoiceID.put("step1_15_l_b_long",R.raw.step1_15_l_b_long);
		_lngVoiceID.put("step1_16_r_b_long",R.raw.step1_16_r_b_long);
		_lngVoiceID.put("step1_21_l_f",R.raw.step1_21_l_f);
		_lngVoiceID.put("step1_22_r_f",R.raw.step1_22_r_f);
		_lngVoiceID.put("step1_23_left",R.raw.step1_23_left);
		_lngVoiceID.put("step1_24_right",R.raw.step1_24_right);
		_lngVoiceID.put("step1_25_l_b",R.raw.step1_25_l_b);
		_lngVoiceID.put("step1_26_r_b",R.raw.step1_26_r_b);

		_lngVoiceID.put("step2_01_l_f",R.raw.step2_01_l_f);
		_lngVoiceID.put("step2_02_r_f",R.raw.step2_02_r_f);
		_lngVoiceID.put("step2_03_left",R.raw.step2_03_left);
		_lngVoiceID.put("step2_04_right",R.raw.step2_04_right);
		_lngVoiceID.put("step2_05_l_b",R.raw.step2_05_l_b);
		_lngVoiceID.put("step2_06_r_b",R.raw.step2_06_r_b);
		_lngVoiceID.put("step2_11_l_f_long",R.raw.step2_11_l_f_long);
		_lngVoiceID.put("step2_12_r_f_long",R.raw.step2_12_r_f_long);
		_lngVoiceID.put("step2_13_left_long",R.raw.step2_13_left_long);
		_lngVoiceID.put("step2_14_right_long",R.raw.step2_14_right_long);
		_lngVoiceID.put("step2_15_l_b_long",R.raw.step2_15_l_b_long);
		_lngVoiceID.put("step2_16_r_b_long",R.raw.step2_16_r_b_long);
		_lngVoiceID.put("step2_21_l_f",R.raw.step2_21_l_f);
		_lngVoiceID.put("step2_22_r_f",R.raw.step2_22_r_f);
		_lngVoiceID.put("step2_23_left",R.raw.step2_23_left);
		_lngVoiceID.put("step2_24_right",R.raw.step2_24_right);
		_lngVoiceID.put("step2_25_l_b",R.raw.step2_25_l_b);
		_lngVoiceID.put("step2_26_r_b",R.raw.step2_26_r_b);

		_lngVoiceID.put("step3_01_l_f",R.raw.step3_01_l_f);
		_lngVoiceID.put("step3_02_r_f",R.raw.step3_02_r_f);
		_lngVoiceID.put("step3_03_left",R.raw.step3_03_left);
		_lngVoiceID.put("step3_04_right",R.raw.step3_04_right);
		_lngVoiceID.put("step3_05_l_b",R.raw.step3_05_l_b);
		_lngVoiceID.put("step3_06_r_b",R.raw.step3_06_r_b);
		_lngVoiceID.put("step3_11_l_f_long",R.raw.step3_11_l_f_long);
		_lngVoiceID.put("step3_12_r_f_long",R.raw.step3_12_r_f_long);
		_lngVoiceID.put("step3_13_left_long",R.raw.step3_13_left_long);
		_lngVoiceID.put("step3_14_right_long",R.raw.step3_14_right_long);
		_lngVoiceID.put("step3_15_l_b_long",R.raw.step3_15_l_b_long);
		_lngVoiceID.put("step3_16_r_b_long",R.raw.step3_16_r_b_long);
		_lngVoiceID.put("step3_21_l_f",R.raw.step3_21_l_f);
		_lngVoiceID.put("step3_22_r_f",R.raw.step3_22_r_f);
		_lngVoiceID.put("step3_23_left",R.raw.step3_23_left);
		_lngVoiceID.put("step3_24_right",R.raw.step3_24_right);
		_lngVoiceID.put("step3_25_l_b",R.raw.step3_25_l_b);
		_lngVoiceID.put("step3_26_r_b",R.raw.step3_26_r_b);

		_lngVoiceID.put("step4_01_l_f",R.raw.step4_01_l_f);
		_lngVoiceID.put("step4_02_r_f",R.raw.step4_02_r_f);
		_lngVoiceID.put("step4_03_left",R.raw.step4_03_left);
		_lngVoiceID.put("step4_04_right",R.raw.step4_04_right);
		_lngVoiceID.put("step4_05_l_b",R.raw.step4_05_l_b);
		_lngVoiceID.put("step4_06_r_b",R.raw.step4_06_r_b);
		_lngVoiceID.put("step4_11_l_f_long",R.raw.step4_11_l_f_long);
		_lngVoiceID.put("step4_12_r_f_long",R.raw.step4_12_r_f_long);
		_lngVoiceID.put("step4_13_left_long",R.raw.step4_13_left_long);
		_lngVoiceID.put("step4_14_right_long",R.raw.step4_14_right_long);
		_lngVoiceID.put("step4_15_l_b_long",R.raw.step4_15_l_b_long);
		_lngVoiceID.put("step4_16_r_b_long",R.raw.step4_16_r_b_long);
		_lngVoiceID.put("step4_21_l_f",R.raw.step4_21_l_f);
		_lngVoiceID.put("step4_22_r_f",R.raw.step4_22_r_f);
		_lngVoiceID.put("step4_23_left",R.raw.step4_23_left);
		_lngVoiceID.put("step4_24_right",R.raw.step4_24_right);
		_lngVoiceID.put("step4_25_l_b",R.raw.step4_25_l_b);
		_lngVoiceID.put("step4_26_r_b",R.raw.step4_26_r_b);

		_lngVoiceID.put("step5_01_l_f",R.raw.step5_01_l_f);
		_lngVoiceID.put("step5_02_r_f",R.raw.step5_02_r_f);
		_lngVoiceID.put("step5_03_left",R.raw.step5_03_left);
		_lngVoiceID.put("step5_04_right",R.raw.step5_04_right);
		_lngVoiceID.put("step5_05_l_b",R.raw.step5_05_l_b);
		_lngVoiceID.put("step5_06_r_b",R.raw.step5_06_r_b);
		_lngVoiceID.put("step5_11_l_f_long",R.raw.step5_11_l_f_long);
		_lngVoiceID.put("step5_12_r_f_long",R.raw.step5_12_r_f_long);
		_lngVoiceID.put("step5_13_left_long",R.raw.step5_13_left_long);
		_lngVoiceID.put("step5_14_right_long",R.raw.step5_14_right_long);
		_lngVoiceID.put("step5_15_l_b_long",R.raw.step5_15_l_b_long);
		_lngVoiceID.put("step5_16_r_b_long",R.raw.step5_16_r_b_long);
		_lngVoiceID.put("step5_21_l_f",R.raw.step5_21_l_f);
		_lngVoiceID.put("step5_22_r_f",R.raw.step5_22_r_f);
		_lngVoiceID.put("step5_23_left",R.raw.step5_23_left);
		_lngVoiceID.put("step5_24_right",R.raw.step5_24_right);
		_lngVoiceID.put("step5_25_l_b",R.raw.step5_25_l_b);
		_lngVoiceID.put("step5_26_r_b",R.raw.step5_26_r_b);
		
		/* Hindrance */
		int intSelectSound=_intMenuSelected;
		if(_intMenuSelected == 8){
			intSelectSound = getAnotherSound();
		}
		switch(intSelectSound){
			case 1:
				// Hindrance sounds are set up only for subselections above 10. The short effect
				// stored under "Hindrance" is replayed by checkHindrance, and the looping
				// background stored under "HindranceBG" is released in onExit.
				if(_intMenuSubSelected > 10){
				SoundEngine.sharedEngine().preloadEffect(_context,R.raw.bird000);
				_lngVoiceID.put("Hindrance",R.raw.bird000);
				//鳥
					SoundEngine.sharedEngine().preloadSound(_context,R.raw.bird001);
					SoundEngine.sharedEngine().playSound(_context,R.raw.bird001,true);
					_lngVoiceID.put("HindranceBG",R.raw.bird001);
				}
				break;
			case 2:
				if(_intMenuSubSelected > 10){
				SoundEngine.sharedEngine().preloadEffect(_context,R.raw.lightning000);
				_lngVoiceID.put("Hindrance",R.raw.lightning000);
				SoundEngine.sharedEngine().preloadSound(_context,R.raw.lightning001);
				SoundEngine.sharedEngine().playSound(_context,R.raw.lightning001,true);
				_lngVoiceID.put("HindranceBG",R.raw.lightning001);
				}
				break;
			case 3:
				if(_intMenuSubSelected > 10){
				SoundEngine.sharedEngine().preloadEffect(_context,R.raw.wood004);
				_lngVoiceID.put("Hindrance",R.raw.wood004);
				SoundEngine.sharedEngine().preloadSound(_context,R.raw.tm2_rain001);
				SoundEngine.sharedEngine().playSound(_context,R.raw.tm2_rain001,true);
				_lngVoiceID.put("HindranceBG",R.raw.tm2_rain001);
				}
				break;
			case 4:
				if(_intMenuSubSelected > 10){
				SoundEngine.sharedEngine().preloadEffect(_context,R.raw.can000);
				_lngVoiceID.put("Hindrance",R.raw.can000);
				SoundEngine.sharedEngine().preloadSound(_context,R.raw.tm2_semi002_higurasi);
				SoundEngine.sharedEngine().playSound(_context,R.raw.tm2_semi002_higurasi,true);
				_lngVoiceID.put("HindranceBG",R.raw.tm2_semi002_higurasi);
				
				}
				break;
			case 5:
				if(_intMenuSubSelected > 10){
				SoundEngine.sharedEngine().preloadEffect(_context,R.raw.sonic005);
				_lngVoiceID.put("Hindrance",R.raw.sonic005);
				SoundEngine.sharedEngine().preloadSound(_context,R.raw.sonic004);
				SoundEngine.sharedEngine().playSound(_context,R.raw.sonic004,true);
				_lngVoiceID.put("HindranceBG",R.raw.sonic004);
				}
				break;

		}

		// Touches are enabled only after the voice map is filled, and the checks that use it are
		// scheduled after that.
		_bolLoadOK = true;
		_label.setString(" ");
		schedule("checking", 0.2f);
		schedule("checkKiai", 0.2f);
		schedule("checkplayer", 0.5f);
		schedule("checkBackKey", 0.5f);
		// The hindrance effect repeats every 10 seconds.
		schedule("checkHindrance", 10.0f);
		return;
	}
	
	/**
	 * Polls the running scene's user data every 0.5 s; scene() stores false there, so the return
	 * to the menu happens only after other code sets it to true.
	 */
	public void checkBackKey(float dt){
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if((Boolean)scene.getUserData() == true){
			CCDirector.sharedDirector().replaceScene(GameMenuLayer.scene(
							"MENU",_context,_intMenuSelected,_intMenuSubSelected,1));
		}
	}
	
	/**
	 * Static accumulator shared across instances, as with the other check methods.
	 */
	private static float rdelta_checkHindrance = 0;
	/**
	 * Plays the hindrance effect once per acting call when loading registered one, and does
	 * nothing otherwise.
	 */
	public void checkHindrance(float dt){
		rdelta_checkHindrance +=dt;
		if(rdelta_checkHindrance < FPS){
			return;
		}
		rdelta_checkHindrance = 0;
		if(_lngVoiceID.containsKey("Hindrance")){
			SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("Hindrance"));
		}
	}


	private static float rdelta_checkplayer = 0;
	/**
	 * Maps lives to 50-pixel icon rows: 3 gives row 0, 2 gives 50, 1 gives 100, and any other
	 * value, including 0 or below, gives 150.
	 */
	public void checkplayer(float dt){
		 rdelta_checkplayer +=dt;

			if(rdelta_checkplayer < FPS){
				return;
			}
		
		rdelta_checkplayer = 0;
			// The sheet is looked up by tag only to reuse its texture for the icon sprite.
			CCSpriteSheet sheet = (CCSpriteSheet)getChildByTag(kTagSprite2);
		if(this._myLife ==3){
			CGRect rect = CGRect.make(0, 0, 150, 50);
			PlayerIcon.setTexture(sheet.getTexture());
			PlayerIcon.setTextureRect(rect);
		}else if(_myLife == 2){
			CGRect rect = CGRect.make(0, 50, 150, 50);
			PlayerIcon.setTexture(sheet.getTexture());
			PlayerIcon.setTextureRect(rect);
		}else if(_myLife == 1){
			CGRect rect = CGRect.make(0, 100, 150, 50);
			PlayerIcon.setTexture(sheet.getTexture());
			PlayerIcon.setTextureRect(rect);
		}else{
			CGRect rect = CGRect.make(0, 150, 150, 50);
			PlayerIcon.setTexture(sheet.getTexture());
			PlayerIcon.setTextureRect(rect);
		}
}


	private static float rdelta_checkKiai = 0;
	/**
	 * Maps the cooldown to 200-pixel rows of the player sheet: 3 or more gives row 0, 2 gives 200,
	 * 1 gives 400 and 0 gives 600. After a miss sets 3, successive checking passes step the sprite
	 * through rows 0, 200, 400 and 600; an enemy hit sets 4, which holds row 0 for one extra pass.
	 */
	public void checkKiai(float dt){
		rdelta_checkKiai +=dt;
		if(rdelta_checkKiai < FPS){
			return;
		}
		rdelta_checkKiai = 0;
		CCSpriteSheet sheet = (CCSpriteSheet)getChildByTag(kTagSprite3);

		if(this._kara_atack_count >= 3){
			CGRect rect = CGRect.make(0, 0, 200, 200);
			enSprite.setTexture(sheet.getTexture());
			enSprite.setTextureRect(rect);
		}else if(_kara_atack_count == 2){
			CGRect rect = CGRect.make(0, 200, 200, 200);
			enSprite.setTexture(sheet.getTexture());
			enSprite.setTextureRect(rect);
		}else if(_kara_atack_count == 1){
			CGRect rect = CGRect.make(0, 400, 200, 200);
			enSprite.setTexture(sheet.getTexture());
			enSprite.setTextureRect(rect);
		}else{
			CGRect rect = CGRect.make(0, 600, 200, 200);
			enSprite.setTexture(sheet.getTexture());
			enSprite.setTextureRect(rect);
		}
	}

 
	private static float rdelta_checking = 0;
	/**
	 * Main stage tick in three phases: resolve the pending strike, advance one enemy, then test
	 * for loss or win.
	 */
	public void checking(float dt) {
		rdelta_checking +=dt;
		if(rdelta_checking < FPS){
			return;
		}
		rdelta_checking = 0;

		// Touches are accepted again once this reaches 0.
		if(this._kara_atack_count != 0){
			this._kara_atack_count--;
		}

		// Stays true unless the pending zone matches the position of a live enemy.
		Boolean bol_kara = true;
		// Only enemies standing at positions 1-6 can be struck; an enemy still approaching (11-16)
		// or not yet placed (0) is never matched.
		for(Enemy target : _targets){
			if(target.isLive() && target.getXY() >=1 && target.getXY() <=6){
				if(target.getXY() == this._int_atack_flag){
					bol_kara = false;

					// A strike kills the enemy only before its swing, that is while bolAtack is
					// still false; isAttack sets bolAtack at AttackCount 2, and from then on a
					// matching strike is deflected instead.
					if(target.getAtack() == false){
						SoundEngine.sharedEngine().playEffect(_context,R.raw.swing1);
						starSprite.setPosition(_atack_point);
						CCSequence seq1 = CCSequence.actions(starAnimate);
						starSprite.runAction(seq1);
						//取得した場合
						SoundEngine.sharedEngine().playEffect(_context,R.raw.hit1);

						target.die();
						scoreLabel.setString(_context.getString(R.string.hit_mes_ok));
						// getEnemyData adds one per enemy, each kill takes one off, and zero
						// ends the stage as a win.
						_enemiesLeft--;
						totalScore += 10;

					}else{
						scoreLabel.setString(_context.getString(R.string.hit_mes_dr));
						starSprite2.setPosition(_atack_point);
						CCSequence seq1 = CCSequence.actions(starAnimate2);
						starSprite2.runAction(seq1);
						SoundEngine.sharedEngine().playEffect(_context,R.raw.kakin1);
						// A deflected enemy returns to the unplaced state and gets a new approach
						// point on a later pass; it is not a kill, so _enemiesLeft is unchanged.
						target.setXY(0);
					}
					// One strike resolves against at most one enemy, the first match in list
					// order.
					break;
				}
			}
		}

		// A miss is counted only when a strike was pending; the cooldown of 3 then blocks touches
		// for this pass and the next two.
		if(_int_atack_flag != -1 && bol_kara ==true){
		//空振り
		_kara_atack_count = 3;
		scoreLabel.setString(_context.getString(R.string.hit_mes_ms));
		SoundEngine.sharedEngine().playEffect(_context,R.raw.swing5);
	
		}
		// The pending strike is cleared on every pass, so a strike counts only on the next pass
		// whether or not it hit.
		_int_atack_flag = -1;

		// Every branch that acts ends with break and each needs a live enemy, so only the first
		// live enemy in list order with a position of 0, 1-6 or 11 and above is advanced each
		// pass; enemies therefore come one at a time. Child and non-child branches differ only in
		// the message resources shown.
		for(Enemy target : _targets){
			if(target.isChild() && target.isLive() && target.getXY() >=11){
				//長押しの足部隊
				this.scoreLabel.setString(this._context.getString(R.string.atack_mes_ko_f));
				// next returns true on its 21st call after the approach point was set; subtracting
				// 10 then moves the enemy to the matching attack zone, for example 13 to 3.
				if(target.next() == true){
					scoreLabel.setString(_context.getString(R.string.atack_mes_ko_f2n));
					int tmpxy = target.getXY()-10;
					target.setXY(tmpxy);
				}
				break;

			}else if(target.isChild() && target.isLive() && target.getXY() >=1 && target.getXY() <=6){
				//アタック部隊
				if(target.isAttack() ==true){
					// isAttack returned true, so the attack countdown ran out without a kill and
					// the player loses a life.
					scoreLabel.setString(this._context.getString(R.string.atack_mes_ko_atk));
					SoundEngine.sharedEngine().playEffect(_context,R.raw.hit2);
					int tmpxy = target.getXY();
					target.setXY(0);
					//ダルマが出る前に敵の位置を確認、ほかの位置にBGを下げる（わかりやすく）
					if(tmpxy == 1){
						// The background is pushed 100 scaled units away from the attacker's zone:
						// for zone 1 (top left) it moves right and down, for zone 6 (bottom right)
						// left and up.
						bgSprite.setPosition(CGPoint.make(winSize.width / 2 +100*_ScaleX, winSize.height / 2 -100*_ScaleY));
					}else if(tmpxy == 2){
						bgSprite.setPosition(CGPoint.make(winSize.width / 2 -100*_ScaleX, winSize.height / 2 -100*_ScaleY));
					}else if(tmpxy == 3){
						bgSprite.setPosition(CGPoint.make(winSize.width / 2 +100*_ScaleX, winSize.height / 2));
					}else if(tmpxy == 4){
						bgSprite.setPosition(CGPoint.make(winSize.width / 2 -100*_ScaleX, winSize.height / 2));
					}else if(tmpxy == 5){
						bgSprite.setPosition(CGPoint.make(winSize.width / 2 +100*_ScaleX, winSize.height / 2 +100*_ScaleY));
					}else if(tmpxy == 6){
						bgSprite.setPosition(CGPoint.make(winSize.width / 2 -100*_ScaleX, winSize.height / 2 +100*_ScaleY));
					}else{
						bgSprite.setPosition(CGPoint.make(winSize.width / 2 , winSize.height / 2 -100*_ScaleY));
					}

				// Jumps the background back to the screen centre over 1 second with height 50 and
				// 4 jumps.
				CCJumpTo jump0 = CCJumpTo.action(1.0f, CGPoint.make(winSize.width / 2, winSize.height / 2),50, 4);

					bgSprite.runAction(jump0);

					// A cooldown of 4 blocks touches one pass longer than a miss.
					this._kara_atack_count = 4;
					SoundEngine.sharedEngine().playEffect(_context,R.raw.taha1);
					// Lives are checked after the loop; reaching 0 ends the stage below.
					_myLife--;
				}else{
					scoreLabel.setString(this._context.getString(R.string.atack_mes_ko_n));
				}
				break;

			}else if(target.isChild() && target.isLive() && target.getXY() == 0){
				// An unplaced enemy gets a random approach point 11-16; setXY also resets both
				// counters and bolAtack.
				int pxy=getAnotherPoint();
				scoreLabel.setString(this._context.getString(R.string.atack_mes_ko_ad));
				target.setXY(pxy);
				break;
			}else if( target.isChild() == false){

				// Same state machine as the child branches with the other message set; a non-child
				// enemy that is dead or at an unhandled position matches none of these, so the
				// loop continues to the next enemy.
				if(target.isLive() && target.getXY() >=11){
					//長押しの足部隊
					this.scoreLabel.setString(this._context.getString(R.string.atack_mes_oy_f));
					if(target.next() == true){
						scoreLabel.setString(this._context.getString(R.string.atack_mes_oy_f2n));
						int tmpxy = target.getXY()-10;
						target.setXY(tmpxy);
					}
					break;
				}else if(target.isLive() && target.getXY() >=1 && target.getXY() <=6){
					//アタック部隊
					if(target.isAttack() ==true){
						scoreLabel.setString(this._context.getString(R.string.atack_mes_oy_atk));
						SoundEngine.sharedEngine().playEffect(_context,R.raw.hit2);
						int tmpxy = target.getXY();
						target.setXY(0);
						//ダルマが出る前に敵の位置を確認、ほかの位置にBGを下げる（わかりやすく）
						if(tmpxy == 1){
							bgSprite.setPosition(CGPoint.make(winSize.width / 2 +100*_ScaleX, winSize.height / 2 -100*_ScaleY));
						}else if(tmpxy == 2){
							bgSprite.setPosition(CGPoint.make(winSize.width / 2 -100*_ScaleX, winSize.height / 2 -100*_ScaleY));
						}else if(tmpxy == 3){
							bgSprite.setPosition(CGPoint.make(winSize.width / 2 +100*_ScaleX, winSize.height / 2));
						}else if(tmpxy == 4){
							bgSprite.setPosition(CGPoint.make(winSize.width / 2 -100*_ScaleX, winSize.height / 2));
						}else if(tmpxy == 5){
							bgSprite.setPosition(CGPoint.make(winSize.width / 2 +100*_ScaleX, winSize.height / 2 +100*_ScaleY));
						}else if(tmpxy == 6){
							bgSprite.setPosition(CGPoint.make(winSize.width / 2 -100*_ScaleX, winSize.height / 2 +100*_ScaleY));
						}else{
							bgSprite.setPosition(CGPoint.make(winSize.width / 2 , winSize.height / 2 -100*_ScaleY));
						}
					CCJumpTo jump0 = CCJumpTo.action(1.0f, CGPoint.make(winSize.width / 2, winSize.height / 2),50, 4);
					bgSprite.runAction(jump0);

						this._kara_atack_count = 4;
						SoundEngine.sharedEngine().playEffect(_context,R.raw.taha1);
						_myLife--;
					}else{
						this.scoreLabel.setString(this._context.getString(R.string.atack_mes_oy_n));
					}
					break;
				}else if(target.isLive() && target.getXY() == 0){
					int pxy=getAnotherPoint();
					this.scoreLabel.setString(this._context.getString(R.string.atack_mes_oy_ad));
					target.setXY(pxy);
					break;
				}

			}
		}

		// Loss is tested before win and replaces the scene with the game-over layer, passing the
		// selections through.
		if(_myLife <= 0){
			this.scoreLabel.setString(this._context.getString(R.string.mes_L));
			CCDirector.sharedDirector().replaceScene(GameOverLayer.scene("負けてしまった",_context,_intMenuSelected,_intMenuSubSelected));
		}

		// Win when no enemies are left; if the XML yielded no enemies this happens on the first
		// pass. forMenuGamen is invoked by name after a 1 s delay.
		if(_enemiesLeft <= 0){
			scoreLabel.setString(this._context.getString(R.string.mes_v));
			// The number of lives remaining is what gets stored as the stage record.
			setSaveData(_myLife);
			runAction(CCSequence.actions(CCDelayTime.action(
			1),CCCallFunc.action(this,"forMenuGamen")));
		}

	}

	/**
	 * After a win, subselection 21 goes to the ending scene for the selected weapon; every other
	 * subselection returns to the menu scene.
	 */
	public void forMenuGamen(){
		if(_intMenuSubSelected == 21){
		CCDirector.sharedDirector().replaceScene(GameEnding.scene(this._context,this._intMenuSelected));
		return;
		}
			CCDirector.sharedDirector().replaceScene(GameMenuLayer.scene(
							"MENU1",_context,_intMenuSelected,_intMenuSubSelected,1));
	}


	//長押し位置 11-16 をランダムに返す
	private int getAnotherPoint(){
		// nextInt(6) yields 0-5, so the result is 11-16; a draw of 2 gives 13.
		int xy = random.nextInt(6);
		return xy+1+10;
	}
	/**
	 * Yields 1-5, one per hindrance case in loading.
	 */
	private int getAnotherSound(){
		int xy = random.nextInt(5);
		return xy+1;
	}

	/**
	 * Reads this stage's enemies. The file comes from the menu and the block from the
	 * subselection: menu 3 with subselection 12 reads naginata.xml and looks for items whose
	 * category is "enemy12". Each element inside a matching items block becomes one Enemy from its
	 * child, arms and foot texts.
	 */
	public void getEnemyData() throws IOException {
		String strXmlFileName = null;
		switch (_intMenuSelected) {
			case 1:
				strXmlFileName = "katana.xml";
				break;
			case 2:
				strXmlFileName = "tuti.xml";
				break;
			case 3:
				strXmlFileName = "naginata.xml";
				break;
			case 4:
				strXmlFileName = "jyuu.xml";
				break;
			case 5:
				strXmlFileName = "ninja.xml";
				break;
			case 8:
				strXmlFileName = "all.xml";
				break;
			default:break;
		}
		String strCategoryName  = "enemy" + String.valueOf(_intMenuSubSelected);
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc;
			try (InputStream is = _context.getAssets().open(strXmlFileName)) {
				doc = builder.parse(is);
			}
			Element root = doc.getDocumentElement();
			// getElementsByTagName finds items elements at any depth below the root.
			NodeList itemlist = root.getElementsByTagName("items");
			for ( int r=0 ; r < itemlist.getLength() ; r++ ) {
				// Every items element needs a category attribute, since the lookup result is
				// dereferenced. When several blocks match, all their enemies are appended.
				if(itemlist.item(r).getAttributes().getNamedItem("category").getNodeValue().equals(strCategoryName)){
					Node rnode = itemlist.item(r);
					NodeList rchildren = rnode.getChildNodes();
					for(int i = 0; i < rchildren.getLength(); i++){
						Node node = rchildren.item(i);
						// Whitespace text between elements has no child nodes, so the length check
						// below skips it and only real elements produce enemies.
						NodeList children = node.getChildNodes();
						boolean bolChild=false;
						String arms=null;
						String  foot=null;
						for(	int j = 0;j < children.getLength(); j++){
							Node nchild = children.item(j);
							if(nchild.getNodeName().equals("child")){
								String strChild = nchild.getFirstChild().getNodeValue().trim();
								// Only the exact text "false" makes a non-child enemy; any other
								// text makes a child.
								if(strChild.equals("false")){
									bolChild=false;
								}else{
									bolChild=true;
								}
							}else if(nchild.getNodeName().equals("arms")){
								arms = nchild.getFirstChild().getNodeValue().trim();
							}else if(nchild.getNodeName().equals("foot")){
								foot = nchild.getFirstChild().getNodeValue().trim();
							}
						}
					if (children.getLength() != 0) {
						// arms and foot must be present and numeric because Integer.valueOf would
						// throw NumberFormatException, which these catch blocks do not handle.
						// arms 1-5 select weapon voices and foot 1-5 select a step group.
						_targets.add(new Enemy(bolChild,Integer.valueOf(arms),Integer.valueOf(foot)));
						_enemiesLeft++;
					}
					}
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * A sound-only enemy driven entirely by checking. As an inner class it uses the layer's
	 * _context and _lngVoiceID. Its position cycles from 0 (unplaced) to 11-16 (approaching,
	 * advanced by next) to 1-6 (attacking, advanced by isAttack) and back to 0 after its attack
	 * lands or is deflected; die ends the cycle.
	 */
	class Enemy {
		private boolean bolLive;
		private boolean bolChild;
		/**
		 * Set at the swing (AttackCount 2) and cleared only when setXY moves the enemy to an
		 * approach point.
		 */
		private boolean bolAtack;
		/**
		 * intArms chooses weapon voices and the death cry; intFoot chooses the step-sound group.
		 */
		private int intArms;
		private int intFoot;
		/**
		 * Position state: 0 unplaced, 11-16 approaching, 1-6 in an attack zone.
		 */
		private int intXY;

		/**
		 * Both counters are set to 20 by setXY for an approach point; IntervalCount paces next and
		 * AttackCount paces isAttack.
		 */
		private int IntervalCount;
		private int AttackCount;

		/**
		 * A new enemy starts alive and unplaced; its counters stay 0 until setXY gives it an
		 * approach point.
		 */
		public Enemy(boolean pChild,int pArms,int pFoot){
			bolChild=pChild;
			intXY = 0;
			intArms = pArms;
			intFoot = pFoot;
			bolLive=true;
		}

		/**
		 * Only approach points 11-16 reset the counters and bolAtack. Moving to 1-6 or 0 keeps
		 * them, so an enemy reaching its zone through next still has the AttackCount of 20 set
		 * when it was placed.
		 */
		public void setXY(int pXY){
			intXY = pXY;
			if(pXY >= 11 && pXY <=16){
			bolAtack = false;
			IntervalCount = 20;
			AttackCount = 20;
			}
		}
		public int getXY(){return intXY;}

		public boolean isChild(){return bolChild;}

		public int getArms(){return  intArms;}

		public boolean isLive(){return bolLive;}
		/**
		 * Marks the enemy dead, stops the position-specific weapon voice that isAttack may have
		 * started, then plays a death cry; arms 4 reuses the first cry and arms outside 1-5 play
		 * nothing.
		 */
		public void die(){
			bolLive = false;
			switch(intArms){
				case 1:
					if(intXY == 1){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae1_01_l_f);
			 			}else if(intXY == 2){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae1_02_r_f);
						}else if(intXY == 3){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae1_03_left);
						}else if(intXY == 4){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae1_04_right);
						}else if(intXY == 5){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae1_05_l_b);
						}else if(intXY == 6){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae1_06_r_b);
						}
						break;
					case 2:
						if(intXY == 1){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae2_01_l_f);
							}else if(intXY == 2){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae2_02_r_f);
						}else if(intXY == 3){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae2_03_left);
						}else if(intXY == 4){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae2_04_right);
						}else if(intXY == 5){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae2_05_l_b);
						}else if(intXY == 6){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae2_06_r_b);
						}
						break;
					case 3:
						if(intXY == 1){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae3_01_l_f);
							}else if(intXY == 2){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae3_02_r_f);
						}else if(intXY == 3){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae3_03_left);
						}else if(intXY == 4){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae3_04_right);
						}else if(intXY == 5){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae3_05_l_b);
						}else if(intXY == 6){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae3_06_r_b);
						}
						break;

					case 4:
						if(intXY == 1){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.geki1_01_l_f);
							}else if(intXY == 2){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.geki1_02_r_f);
						}else if(intXY == 3){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.geki1_03_left);
						}else if(intXY == 4){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.geki1_04_right);
						}else if(intXY == 5){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.geki1_05_l_b);
						}else if(intXY == 6){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.geki1_06_r_b);
						}
						break;
					case 5:
						if(intXY == 1){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae5_01_l_f);
							}else if(intXY == 2){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae5_02_r_f);
						}else if(intXY == 3){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae5_03_left);
						}else if(intXY == 4){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae5_04_right);
						}else if(intXY == 5){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae5_05_l_b);
						}else if(intXY == 6){
							SoundEngine.sharedEngine().stopEffect(_context,R.raw.kurae5_06_r_b);
						}
						break;
				}
				// The cry depends only on arms, not on position.
				switch(intArms){
					case 1:
						SoundEngine.sharedEngine().playEffect(_context,R.raw.uoooo1);
						break;
					case 2:
						SoundEngine.sharedEngine().playEffect(_context,R.raw.uoooo2);
						break;
					case 3:
						SoundEngine.sharedEngine().playEffect(_context,R.raw.uoooo3);
						break;
					case 4:
						SoundEngine.sharedEngine().playEffect(_context,R.raw.uoooo1);
						break;
					case 5:
						SoundEngine.sharedEngine().playEffect(_context,R.raw.uoooo5);
						break;
				}
			}

		/**
		 * Only reads the swing flag; unlike isAttack it does not advance any counter.
		 */
		public boolean getAtack(){return bolAtack;}

		/**
		 * Advances the approach by one tick. On the first call after placement IntervalCount is 20
		 * and the long step for the approach point plays; each later call counts down, and when
		 * the counter reaches 0 (the 21st call) the short step plays and true is returned.
		 */
		public boolean next(){
			boolean bol_ret = false;
			if(IntervalCount == 20){
				if(intXY == 11){
					SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_11_l_f_long"));
				}else if(intXY == 12){
					SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_12_r_f_long"));
				}else if(intXY == 13){
					SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_13_left_long"));
				}else if(intXY == 14){
					SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_14_right_long"));
				}else if(intXY == 15){
					SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_15_l_b_long"));
				}else if(intXY == 16){
					SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_16_r_b_long"));
				}
			}

			// Once the counter reaches 0 every further call returns true; checking moves the enemy
			// to its attack zone immediately, so it is not called again until the next placement.
			if(IntervalCount <= 0){
			if(intXY == 11){
				SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_21_l_f"));
			}else if(intXY == 12){
				SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_22_r_f"));
			}else if(intXY == 13){
				SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_23_left"));
			}else if(intXY == 14){
				SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_24_right"));
			}else if(intXY == 15){
				SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_25_l_b"));
			}else if(intXY == 16){
				SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_26_r_b"));
			}
				bol_ret = true;
			}else{
				this.IntervalCount--;
				bol_ret = false;
			}
			return bol_ret;
		}

		/**
		 * Advances the attack by one tick. Call k sees AttackCount 21 - k: the 6th call (15) plays
		 * the position step voice, the 11th (10) the weapon voice, the 19th (2) the swing sound
		 * and sets bolAtack, and the 21st (0) returns true so checking takes a life.
		 */
		public boolean isAttack(){
			if(AttackCount == 15){
				//攻撃準備の声をかける
				if(intXY == 1){
					SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_01_l_f"));
				}else if(intXY == 2){
					SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_02_r_f"));
				}else if(intXY == 3){
					SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_03_left"));
				}else if(intXY == 4){
					SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_04_right"));
				}else if(intXY == 5){
					SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_05_l_b"));
				}else if(intXY == 6){
					SoundEngine.sharedEngine().playEffect(_context,_lngVoiceID.get("step"+String.valueOf(intFoot)+"_06_r_b"));
				}
			}
			// Plays the same position-specific files that die stops.
			if( AttackCount == 10){
				switch(intArms){
					case 1:
						if(intXY == 1){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae1_01_l_f);
			 			}else if(intXY == 2){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae1_02_r_f);
						}else if(intXY == 3){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae1_03_left);
						}else if(intXY == 4){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae1_04_right);
						}else if(intXY == 5){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae1_05_l_b);
						}else if(intXY == 6){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae1_06_r_b);
						}
						break;
					case 2:
						if(intXY == 1){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae2_01_l_f);
							}else if(intXY == 2){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae2_02_r_f);
						}else if(intXY == 3){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae2_03_left);
						}else if(intXY == 4){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae2_04_right);
						}else if(intXY == 5){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae2_05_l_b);
						}else if(intXY == 6){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae2_06_r_b);
						}
						break;
					case 3:
						if(intXY == 1){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae3_01_l_f);
							}else if(intXY == 2){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae3_02_r_f);
						}else if(intXY == 3){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae3_03_left);
						}else if(intXY == 4){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae3_04_right);
						}else if(intXY == 5){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae3_05_l_b);
						}else if(intXY == 6){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae3_06_r_b);
						}
						break;

					case 4:
						if(intXY == 1){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.geki1_01_l_f);
							}else if(intXY == 2){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.geki1_02_r_f);
						}else if(intXY == 3){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.geki1_03_left);
						}else if(intXY == 4){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.geki1_04_right);
						}else if(intXY == 5){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.geki1_05_l_b);
						}else if(intXY == 6){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.geki1_06_r_b);
						}
						break;
					case 5:
						if(intXY == 1){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae5_01_l_f);
							}else if(intXY == 2){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae5_02_r_f);
						}else if(intXY == 3){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae5_03_left);
						}else if(intXY == 4){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae5_04_right);
						}else if(intXY == 5){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae5_05_l_b);
						}else if(intXY == 6){
							SoundEngine.sharedEngine().playEffect(_context,R.raw.kurae5_06_r_b);
						}
						break;
				}
			}

			// From this call on a matching strike is deflected rather than killing.
			if(AttackCount == 2){
				switch(intArms){
					case 1:
						SoundEngine.sharedEngine().playEffect(_context,R.raw.swing6);
						break;
					case 2:
						SoundEngine.sharedEngine().playEffect(_context,R.raw.swing8);
						break;
					case 3:
						SoundEngine.sharedEngine().playEffect(_context,R.raw.swing7);
						break;
					case 4:
					SoundEngine.sharedEngine().playEffect(_context,R.raw.gun1);
						break;
					case 5:
					SoundEngine.sharedEngine().playEffect(_context,R.raw.yo);
						break;
				}
				this.bolAtack = true;
			}
			boolean bol_ret = false;
			// The counter stops at 0, so later calls keep returning true.
			if(AttackCount <= 0){
				bol_ret = true;
			}else{
				this.AttackCount--;
				bol_ret = false;
			}
			return bol_ret;
		}
		
	}


	/**
	 * Stores the lives left as the stage record under a key made from the menu and subselection,
	 * for example menu 2 with subselection 5 gives "TUTI5". The value is written only when it is
	 * not lower than what is stored.
	 */
	public void setSaveData(Integer  i){

		String KEY = null;
		switch (_intMenuSelected) {
		case 1:
		KEY = "KATANA" + String.valueOf(_intMenuSubSelected);
		break;
		case 2:
		KEY = "TUTI" + String.valueOf(_intMenuSubSelected);
		break;
		case 3:
		KEY = "NAGINATA" + String.valueOf(_intMenuSubSelected);
		break;
		case 4:
		KEY = "JYUU" + String.valueOf(_intMenuSubSelected);
		break;
		case 5:
		KEY = "SHINOBI" + String.valueOf(_intMenuSubSelected);
		break;
		case 6:
		KEY = "ONI" + String.valueOf(_intMenuSubSelected);
		break;
		case 7:
		KEY = "TEN" + String.valueOf(_intMenuSubSelected);
		break;
		case 8:
		KEY = "ALL" + String.valueOf(_intMenuSubSelected);
		break;
		default:break;
		}

		
		// An absent key reads as -1, so the first win is always stored; a tie rewrites the same
		// value.
		if(getReadData(KEY) <= i){
			SharedPreferences pref = _context.getSharedPreferences("SilentSamurai",Context.MODE_PRIVATE);
			SharedPreferences.Editor e = pref.edit();
			e.putInt(KEY, i);
			e.commit();
		}

	}


	/**
	 * Returns the stored record for the key, or -1 when none was saved.
	 */
	public int getReadData(String KEY){
		SharedPreferences pref = _context.getSharedPreferences("SilentSamurai",Context.MODE_PRIVATE);
		int intRet = pref.getInt(KEY, -1);
		return intRet;
	}
}
