/*
 * Builds the game's weapon and stage selection menus as cocos2d scenes. The static scene() factory
 * always adds a background layer with a title label, then puts either a top weapon menu (LayerTop)
 * or a grid of 21 stages for one weapon (LayerSub) on top of it. Progress comes from the private
 * "SilentSamurai" SharedPreferences. Each stage stores an int under a key such as "KATANA7", and
 * these values decide which buttons are open and which star image is shown, while LayerTop also
 * derives completion flags for each weapon from them. The outer layer must be built before either
 * sublayer, because its constructor sets the static context, selections and scale factors the
 * sublayers read.
 */
package pelnerel.game.silent.samurai;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class GameMenuLayer extends CCLayer
{
	CCAnimate faceAnimate;
	CCSprite  faceSprite;
	CCSprite  bgSprite;
	/**
	 * Static so that scene() and the nested layers share one title label; each new GameMenuLayer
	 * replaces it.
	 */
	static CCLabel label;
	
	public static final int kTagMenu    = 1;
	public static final int kTagMenuSub = 2;

	static Context _context = null;
	static int kTagSprite0 = 0;
	static boolean _bolLoadOK = false;

	/**
	 * Display size divided by the 480x800 background size, set by the constructor and used by
	 * every layer to scale positions and sprites; it stays 0 until the first GameMenuLayer is
	 * built.
	 */
	static float _ScaleX = 0;
	static float _ScaleY = 0;

	static int _intMenuSelected   = 1; 
	static int _intMenuSubSelected   = 1; 
	/**
	 * 1 while the scene shows a weapon's stage grid, 0 for the top menu; checkBackKey uses it to
	 * choose where a back request leads.
	 */
	static int _intTop = 0;
	
	/**
	 * Builds a new scene on each call, and message is not used. When intTop is 1 it shows the
	 * stage grid for weapon id intMenuSelected (1–5 or 8); any other intTop shows the top menu.
	 */
	public static CCScene scene(String message, Context appContext, int intMenuSelected, int intMenuSubSelected, int intTop) {
		CCScene s = CCScene.node();
		s.setTag(2);
		// checkBackKey casts this user data to Boolean on every poll, so it must stay a Boolean;
		// false means no back request is pending.
		s.setUserData(false);
	
		// layer 
		GameMenuLayer layer = new GameMenuLayer(ccColor4B.ccc4(255, 255, 255, 255), appContext, intMenuSelected, intMenuSubSelected, intTop); 
		label = layer.getLabel();
		label.setString(appContext.getString(R.string.title_activity_main));
		s.addChild(layer, 0, 0);

		if(intTop == 1){
			
			CCLayer sublayer = null;
			String StrMenuMes = null;
			if(_intMenuSelected == 1){
				StrMenuMes = "KATANA";
				sublayer = new LayerSub(1);
				s.addChild(sublayer, 1);
			}
			else if(_intMenuSelected == 2){
				StrMenuMes = "WAR HAMMER";
				sublayer = new LayerSub(2);
				s.addChild(sublayer, 1);
			}
			else if(_intMenuSelected == 3){
				StrMenuMes = "NAGINATA";
				sublayer = new LayerSub(3);
				s.addChild(sublayer, 1);
			}
			else if(_intMenuSelected == 4){
				StrMenuMes = "GUN";
				sublayer = new LayerSub(4);
				s.addChild(sublayer, 1);
			}
			else if(_intMenuSelected == 5){
				StrMenuMes = "NINJA";
				sublayer = new LayerSub(5);
				s.addChild(sublayer, 1);
			}
			else if(_intMenuSelected == 8){
				StrMenuMes = "ALL";
				sublayer = new LayerSub(8);
				s.addChild(sublayer, 1);
			}
			else{
				StrMenuMes = " ";
			}
			label.setString(StrMenuMes);
		}
		else{ 
			CCLayer topLayer = new LayerTop();
			s.addChild(topLayer, 1);
		}

		// Stored after the sublayer is built; the new scene's checkBackKey reads it.
		_intTop = intTop;
		
		return s;
    }

	// LAYER Main
	
	public CCLabel getLabel(){ return label; }
	
	/**
	 * Copies the context and selections into statics, then derives the scale factors from the
	 * display size, which the sublayers need before they are constructed.
	 */
	protected GameMenuLayer(ccColor4B color, Context appContext, int intMenuSelected, int intMenuSubSelected, int intTop )
	{
		setIsTouchEnabled(true);
		_context = appContext;
		_intMenuSelected = intMenuSelected;
		_intMenuSubSelected = intMenuSubSelected;

		CGSize winSize = CCDirector.sharedDirector().displaySize();
		bgSprite = new CCSprite();
		
		
		bgSprite.setTexture(  CCSprite.sprite("menu.jpg").getTexture());
		// Clipping to 480x800 makes the bounding box, and so the scale factors, use this design
		// size: on a 720x1280 display _ScaleX = 720/480 = 1.5 and _ScaleY = 1280/800 = 1.6.
		CGRect bgrect = CGRect.make(0, 0, 480, 800);
		bgSprite.setTextureRect(bgrect);

		_ScaleX = winSize.width/bgSprite.getBoundingBox().size.width;
		_ScaleY = winSize.height/bgSprite.getBoundingBox().size.height;
		
		bgSprite.setScaleX(_ScaleX);
		bgSprite.setScaleY(_ScaleY);

		bgSprite.setPosition(CGPoint.make(winSize.width/2, winSize.height/2));
		
		addChild(bgSprite, 0);

		label = CCLabel.makeLabel("Won't See Me", "DroidSans", 24);
		label.setColor(ccColor3B.ccWHITE);
		// Places the label 32 design pixels below the top edge, scaled like the other sprites.
		label.setPosition(winSize.width /2, winSize.height - 32*_ScaleY);
		label.setScaleX(_ScaleX);
		label.setScaleY(_ScaleY);
		addChild(label, 1);
	}
		 
	protected static final float FPS =(float) CCDirector.sharedDirector().getAnimationInterval();
	/**
	 * Reports the touch as handled and does nothing else.
	 */
	public boolean ccTouchesEnded(MotionEvent event) {
		return true;
	}

	public void onEnter()
	{
		super.onEnter();
		SoundEngine.sharedEngine().pauseSound();
		// Polls for a back request twice a second; onExit removes the schedule so a replaced scene
		// stops polling.
		schedule("checkBackKey", 0.5f);
	}

	public void onExit()
	{
	    super.onExit();
		unschedule("checkBackKey");
	}

	/**
	 * When the running scene's user data is true, a stage-grid scene goes back to a newly built
	 * top menu with the stored selections, and the top menu goes back to the title scene.
	 */
	public void checkBackKey(float dt)
	{
		CCScene s = CCDirector.sharedDirector().getRunningScene();
		boolean bolKeyPress = (Boolean) s.getUserData();
	
		if(bolKeyPress == true){
			if(_intTop ==1){
				CCScene newScene = GameMenuLayer.scene("MENU",  _context, _intMenuSelected, _intMenuSubSelected, 0);
		    	CCDirector.sharedDirector().replaceScene( newScene );
				
			}
			else{
				CCDirector.sharedDirector().replaceScene(TitleLayer.scene("Loding...",  _context));
			}
		}
		
	}
	
	// End Main LAYER
	
	// LAYER SUB
	static class LayerSub extends CCLayer{
		CGPoint centeredMenu;
		boolean alignedH;
		private int _menu_id;
		/**
		 * Builds a grid of 21 stage buttons for one weapon id, with stage numbers and star images
		 * laid over the buttons.
		 */
		public LayerSub( int int_menu_id){

			setIsTouchEnabled(true);

			CGSize s = CCDirector.sharedDirector().displaySize();

			_menu_id = int_menu_id;

			CCMenu topMenu = null;

			CCMenuItemImage newItem = null;
			
			topMenu = CCMenu.menu();
			
			int i = 0;
			int j = 1;

			// i steps by 3 and is the index of each row's first stage, and j is the row number
			// 1–7, so the tags i+1..i+3 cover stages 1–21.
			for (i = 0; i<21; i+=3) {
				
				// Stage 1 is always open. Stage n opens once the key for stage n-1 (suffix i)
				// holds any value; otherwise a grey button with the no-op btnDummy is used.
				if(i == 0){
					newItem = CCMenuItemImage.item(	"btn_menu.png", "btn_menu_selected.png", this, "btn1");
				}
				else if(getReadData(i) != -1){
					newItem = CCMenuItemImage.item(	"btn_menu.png", "btn_menu_selected.png", this, "btn1");					
				}
				else{
					newItem = CCMenuItemImage.item(	"btn_menu_s.png", "btn_menu_s.png", this, "btnDummy");
				}
				
				newItem.setTag(i+1);

				CCMenuItemImage newItem2 = null;
				if(getReadData(i+1) != -1){
					newItem2 = CCMenuItemImage.item(	"btn_menu.png", "btn_menu_selected.png", this, "btn1");

				} else {
					newItem2 = CCMenuItemImage.item(	"btn_menu_s.png", "btn_menu_s.png", this, "btnDummy");

				}
				newItem2.setTag(i+2);

				CCMenuItemImage newItem3 = null;
				if(getReadData(i+2) != -1){
					newItem3 = CCMenuItemImage.item(	"btn_menu.png", "btn_menu_selected.png", this, "btn1");
					
				} else {
					newItem3 = CCMenuItemImage.item(	"btn_menu_s.png", "btn_menu_s.png", this, "btnDummy");
					
				}
				newItem3.setTag(i+3);

				// Columns sit 100 design pixels left of, at, and right of the center, and row j is
				// 96*j below the top, so row 3 sits at height - 288*_ScaleY.
				newItem.setPosition(CGPoint.make(s.width/2- (100)*_ScaleX , s.height - (96* j)*_ScaleY));
				newItem2.setPosition(CGPoint.make(s.width/2 , s.height - (96* j)*_ScaleY));
				newItem3.setPosition(CGPoint.make(s.width/2  + (100)*_ScaleX, s.height - (96* j)*_ScaleY));

				newItem.setScaleX(_ScaleX);
				newItem.setScaleY(_ScaleY);

				newItem2.setScaleX(_ScaleX);
				newItem2.setScaleY(_ScaleY);

				newItem3.setScaleX(_ScaleX);
				newItem3.setScaleY(_ScaleY);
				
				topMenu.addChild(newItem);
				topMenu.addChild(newItem2);
				topMenu.addChild(newItem3);

			    j++;
			}

			// With the menu at (0,0), item positions are layer coordinates, which the labels and
			// stars below reuse.
			topMenu.setPosition(CGPoint.make(0, 0));

			topMenu.setTag(2);
			addChild(topMenu, 100);
			centeredMenu = topMenu.getPosition();

			int ss = 0;
			CGPoint p;

			// A second pass over all 21 stages puts a black stage number on each open button and a
			// star sprite under every button.
			for (i = 0; i<21; i++) {

				ss = i;
				p = topMenu.getChildByTag(i+1).getPosition();
				if(i==0){
				    CCLabel plabel = CCLabel.makeLabel(String.valueOf(ss+1), "DroidSans", 32);
					plabel.setColor(ccColor3B.ccBLACK);
					plabel.setPosition(p);
					plabel.setScaleX(_ScaleX);
					plabel.setScaleY(_ScaleY);
					addChild(plabel, 101);

				}
				else if(getReadData(i) != -1){
				    CCLabel plabel = CCLabel.makeLabel(String.valueOf(ss+1), "DroidSans", 32);
					plabel.setColor(ccColor3B.ccBLACK);
					plabel.setPosition(p);
					plabel.setScaleX(_ScaleX);
					plabel.setScaleY(_ScaleY);
					addChild(plabel, 101);
				}

				String StrHoshiFileName = null;
				// A stored value of 1, 2 or 3 for the stage picks the matching star image; an
				// absent key (-1) or any other value shows hoshi0.
				switch(getReadData(i+1)) {
				     case 1 :
				    	 StrHoshiFileName = "hoshi1.png";
				        break;
				     case 2 :
				    	 StrHoshiFileName = "hoshi2.png";
				        break;
				     case 3 :
				    	 StrHoshiFileName = "hoshi3.png";
				        break; 
				    default : 
				    	 StrHoshiFileName = "hoshi0.png";
				        break;
				}
			    CCSprite starSprite = CCSprite.sprite(StrHoshiFileName);
				CGRect starrect = CGRect.make(0, 0, 64, 24);
				starSprite.setTextureRect(starrect);
				// Places the stars 32 design pixels below the button's center.
				starSprite.setPosition(CGPoint.ccpAdd(p, CGPoint.ccp(0,(-32)*_ScaleY)));
				starSprite.setScaleX(_ScaleX);
				starSprite.setScaleY(_ScaleY);
				addChild(starSprite, 101);
			}
		}

		/**
		 * Reached only from open buttons. The tag is the stage number 1–21; it is kept in the
		 * static selection, then play starts for this weapon and stage.
		 */
		public void btn1(Object sender){
			CCMenuItem item = (CCMenuItem)sender;
			_intMenuSubSelected = item.getTag();
			
			CCDirector.sharedDirector().replaceScene(  GamePlayLayer.scene(_context, _menu_id, _intMenuSubSelected));
		}

		public void btnDummy(Object sender){
		}
		
		/**
		 * Maps the weapon id to a key prefix (1 KATANA through 8 ALL) and appends i, so id 2 with
		 * i 5 reads "TUTI5"; returns -1 when the key is absent.
		 */
		public int getReadData(int i){
			String KEY = null;
			switch(_menu_id){
			case 1:
				KEY = "KATANA" + String.valueOf(i);
				break;
			case 2:
				KEY = "TUTI" + String.valueOf(i);
				break;
			case 3:
				KEY = "NAGINATA" + String.valueOf(i);
				break;
			case 4:
				KEY = "JYUU" + String.valueOf(i);
				break;
			case 5:
				KEY = "SHINOBI" + String.valueOf(i);
				break;
			case 6:
				KEY = "ONI" + String.valueOf(i);
				break;
			case 7:
				KEY = "TEN" + String.valueOf(i);
				break;
			case 8:
				KEY = "ALL" + String.valueOf(i);
				break;
			}
			
			SharedPreferences pref = _context.getSharedPreferences("SilentSamurai", Context.MODE_PRIVATE);
		    int intRet = pref.getInt(KEY, -1);
			
			return intRet;
		}
	}
	// End SUB LAYER 
	
	
	// LAYER MAIN LAYER
	static class LayerTop extends CCLayer
	{
		
		CGPoint centeredMenu;
		boolean alignedH;
		/**
		 * Moves the menu with tag intTagId up by 4*_ScaleY, then stacks its items in a vertical
		 * column; that menu must already be a child of this layer.
		 */
		public void alignMenusV(int intTagId){
			
			CCMenu topMenu = (CCMenu) getChildByTag(intTagId);
			
			
			CGPoint p1 = topMenu.getPositionRef();

			topMenu.setPosition(CGPoint.ccpAdd(p1, CGPoint.ccp(0, 4*_ScaleY )));
			
			topMenu.alignItemsVertically();
			

		}
		/**
		 * Builds the weapon menu. Items 1–4 are weapons, and each after the first opens only once
		 * the previous weapon's completion flag exists; item 10 is About. setSaveData refreshes
		 * each flag before that flag is read.
		 */
		public LayerTop()
		{

			setIsTouchEnabled(true);

			
			CGPoint p;
			CCMenu topMenu = null;

			CCMenuItemImage newItem1 = null;
			CCMenuItemImage newItem2 = null;
			CCMenuItemImage newItem3 = null;
			CCMenuItemImage newItem4 = null;
			CCMenuItemImage newItem5 = null;
			
			setSaveData("KATANA"); 
			newItem1 = CCMenuItemImage.item(	"menu1_.png", "menu1_selected.png", this, "menuCallbackBack");
			newItem1.setTag(1);

			setSaveData("TUTI"); 
			// A flag exists once the previous weapon's stage 21 has a saved value, whatever its
			// stars.
			if( getReadData("KATANA") == -1){
				newItem2 = CCMenuItemImage.item(	"menu1_s.png", "menu1_s.png", this, "menuCallNothing");
			}
			else {
				newItem2 = CCMenuItemImage.item(	"menu2_.png", "menu2_selected.png", this, "menuCallbackBack");
			}

			newItem2.setTag(2);

			setSaveData("NAGINATA"); 
			if( getReadData("TUTI") == -1){
				newItem3 = CCMenuItemImage.item(	"menu1_s.png", "menu1_s.png", this, "menuCallNothing");
			}
			else {
				newItem3 = CCMenuItemImage.item(	"menu3_.png", "menu3_selected.png", this, "menuCallbackBack");
			}

			newItem3.setTag(3);

			setSaveData("JYUU"); 
			if(getReadData("NAGINATA") == -1){
				newItem4 = CCMenuItemImage.item(	"menu1_s.png", "menu1_s.png", this, "menuCallNothing");
			}
			else {
				newItem4 = CCMenuItemImage.item(	"menu4_.png", "menu4_selected.png", this, "menuCallbackBack");
			}
			newItem4.setTag(4);

			newItem5 = CCMenuItemImage.item(	"menu_about.png", "menu_about_selected.png", this, "menuCallbackBack");
			newItem5.setTag(10);
			
			newItem1.setScaleX(_ScaleX);
			newItem1.setScaleY(_ScaleY);

			newItem2.setScaleX(_ScaleX);
			newItem2.setScaleY(_ScaleY);

			newItem3.setScaleX(_ScaleX);
			newItem3.setScaleY(_ScaleY);

			newItem4.setScaleX(_ScaleX);
			newItem4.setScaleY(_ScaleY);
			
			newItem5.setScaleX(_ScaleX);
			newItem5.setScaleY(_ScaleY);
			
			topMenu = CCMenu.menu( newItem1, newItem2, newItem3, newItem4, newItem5);
			topMenu.setTag(1);
			addChild(topMenu, 100);
			
			alignedH = true;
			
			alignMenusV(1);
			// Each flag is -1 (absent), 0 or 1, so the four sum to 4 only when all of them are 1;
			// 1+1+1+0 = 3 keeps a single column.
			int intC = 0;
			intC = getReadData("KATANA");
			intC = intC + getReadData("TUTI");
			intC = intC + getReadData("NAGINATA");
			intC = intC + getReadData("JYUU");
	
			// all four weapon sets fully completed: show the second menu column
			if(intC == 4){ 
				p = topMenu.getPositionRef();
				// Shifts the first column left to make room for a second one.
				topMenu.setPosition(CGPoint.ccpAdd(p, CGPoint.ccp(-100*_ScaleX, 0)));
				
				newItem1 = CCMenuItemImage.item(	"menu5_.png", "menu5_selected.png", this, "menuCallbackBack");
				newItem1.setTag(5);

				newItem1.setScaleX(_ScaleX);
				newItem1.setScaleY(_ScaleY);

				setSaveData("SHINOBI"); 
				// Invisible placeholders (tags 6, 7 and 9) pad the column to five items so its
				// vertical spacing matches the first menu.
				newItem2 = CCMenuItemImage.item(	"menu_invisible.png", "menu_invisible.png", this, "menuCallNothing");
				newItem2.setTag(6);
				newItem2.setScaleX(_ScaleX);
				newItem2.setScaleY(_ScaleY);

				newItem3 = CCMenuItemImage.item(	"menu_invisible.png", "menu_invisible.png", this, "menuCallNothing");
				newItem3.setTag(7);
				newItem3.setScaleX(_ScaleX);
				newItem3.setScaleY(_ScaleY);

				// Item 8 opens once the SHINOBI flag exists; setSaveData just above refreshes it.
				if( getReadData("SHINOBI") == -1){
					newItem4 = CCMenuItemImage.item(	"menu1_s.png", "menu1_s.png", this, "menuCallNothing");
				}
				else {
					newItem4 = CCMenuItemImage.item(	"menu8_.png", "menu8_selected.png", this, "menuCallbackBack");
				}
				newItem4.setTag(8);
				newItem4.setScaleX(_ScaleX);
				newItem4.setScaleY(_ScaleY);

				newItem5 = CCMenuItemImage.item(	"menu_invisible.png", "menu_invisible.png", this, "menuCallNothing");
				newItem5.setTag(9);
				newItem5.setScaleX(_ScaleX);
				newItem5.setScaleY(_ScaleY);

				topMenu = CCMenu.menu( newItem1, newItem4, newItem2,  newItem3, newItem5);
				topMenu.setTag(2);
				addChild(topMenu, 100);
				alignedH = true;
				alignMenusV(2);

				p = topMenu.getPositionRef();
				// After alignment, moves the second column 105*_ScaleX to the right of the start
				// position shared by the menus.
				topMenu.setPosition(CGPoint.ccpAdd(p, CGPoint.ccp(105*_ScaleX, 0)));
			}

			newItem5 = CCMenuItemImage.item(	"menu_help.png", "menu_help_selected.png", this, "menuCallbackBack");
			newItem5.setTag(11);
			
			newItem5.setScaleX(_ScaleX);
			newItem5.setScaleY(_ScaleY);
			
			// Help gets its own menu (tag 3) and is placed from About's position in menu 1.
			topMenu = CCMenu.menu( newItem5 );
			topMenu.setTag(3);
			addChild(topMenu, 100);
			// place the help button to the right of the about button
			if(intC == 4){ 
				CCMenu ttm = null;
				ttm = (CCMenu) getChildByTag(1);
				CCMenuItem nItemA = null;
				nItemA = (CCMenuItem) ttm.getChildByTag(10);

				CGPoint cpa = nItemA.getPosition();

				CCMenuItem nItemH = (CCMenuItem)topMenu.getChildByTag(11);
				// Item positions are relative to their own menu, and menu 1 was shifted left by
				// 100*_ScaleX. So +40 here and +140 in the single-column case both put Help
				// 140*_ScaleX right of About on screen, as CCMenu.menu starts every menu at the
				// same position.
				nItemH.setPosition(cpa.x+40*_ScaleX, cpa.y);
			}
			else{
				CCMenu ttm = null;
				ttm = (CCMenu) getChildByTag(1);
				CCMenuItem nItemA = null;
				nItemA = (CCMenuItem) ttm.getChildByTag(10);

				CGPoint cpa = nItemA.getPosition();

				CCMenuItem nItemH = (CCMenuItem)topMenu.getChildByTag(11);
				nItemH.setPosition(cpa.x+140*_ScaleX, cpa.y);

			}

		}
		
		public void menuCallNothing(Object sender){
		}
			
		/**
		 * Every open top-menu item lands here, and its tag is kept in the static selection. Tag 10
		 * opens the license screen, 11 the help screen, and any other tag (weapons 1–5 or 8) the
		 * stage scene for that weapon.
		 */
		public void menuCallbackBack(Object sender) {
			

			CCMenuItem item = (CCMenuItem)sender;
			_intMenuSelected = item.getTag();
			if(_intMenuSelected == 10){
			    CCDirector.sharedDirector().replaceScene(  GameLicense.scene(_context));
			}
			else if(_intMenuSelected == 11){
			    CCDirector.sharedDirector().replaceScene(  GameHelp.scene(_context));
			}
			else{
			    CCDirector.sharedDirector().replaceScene(  GameiStage.scene(_context, _intMenuSelected));
				
			}
		}

		/**
		 * Reads one int from the private SilentSamurai preferences, or -1 when the key is absent.
		 */
		public int getReadData(String KEY){

			SharedPreferences pref = _context.getSharedPreferences("SilentSamurai", Context.MODE_PRIVATE);
		    int intRet = pref.getInt(KEY, -1);
			
			return intRet;
		}
		
		/**
		 * Rewrites the completion flag stored under the bare prefix KEY, but only when stage 21
		 * (KEY + "21") has been saved; otherwise the existing flag is left unchanged.
		 */
		public void setSaveData(String KEY){
			String tmpKEY = KEY + "21";
			
			
			SharedPreferences pref = _context.getSharedPreferences("SilentSamurai", Context.MODE_PRIVATE);
		    int intRet = pref.getInt(tmpKEY, -1);
		    
		    if( intRet == -1){
		    	return;
		    }

			int intCount = 0;
			int intRet2 = 0;
		    // Sums the 21 stage values, with an absent stage adding -1.
		    for(int i = 1; i <= 21 ; i++){
		    	tmpKEY = KEY + String.valueOf(i);
		    	intRet2 = pref.getInt(tmpKEY, -1);
		    	intCount = intCount + intRet2;
		    }
			SharedPreferences.Editor e = pref.edit();
			// 全ステージ該当ワザ取得率100%？
		    if(intCount == 63){
		    	e.putInt(KEY, 1);
			}
		    else{
		    	e.putInt(KEY, 0);
		    }

			// commit writes the change synchronously and returns once it is stored.
			e.commit();
			return;
			
		}
	}
	// End LAYER MAIN LAYER
}
