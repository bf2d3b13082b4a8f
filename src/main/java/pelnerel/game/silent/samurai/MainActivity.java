/*
 * Hosts the game: it creates the cocos2d GL view and a banner ad, starts the director with the
 * title scene, and passes Back presses and lifecycle events to the running scene according to its
 * tag. Back either asks whether to quit, sets the running scene's user data to true for the scene
 * to poll, or shows a replay dialog whose Yes sets that same flag. onResume and onPause resume and
 * pause sound only for certain tags and skip the first resume after launch. onDestroy releases the
 * sounds and ends the director.
 */
package pelnerel.game.silent.samurai;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;

public class MainActivity extends Activity {
	AdView adView;

	FrameLayout layout_ad;

	private CCGLSurfaceView mGLSurfaceView;

	public static final String TAG = "myTag";

	/**
	 * Static, and set in onCreate to the director's activity; the dialogs and the options menu
	 * read their strings through it.
	 */
	static Context _context;

	static TextView _tv1;
	/**
	 * Static, so it outlives a single activity instance. It is false until the first onResume and
	 * onDestroy resets it.
	 */
	static boolean _notFirst = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires window features to be requested before setContentView, which is why
		// this call comes before the layout is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_main);

		FrameLayout flcontainer = findViewById(R.id.flCcontainer1);
		// Later in onCreate the director is attached to this view, set to 1/60 second per frame
		// (about 60 frames per second), and started on the title scene.
		mGLSurfaceView = new CCGLSurfaceView(this);
		flcontainer.addView(mGLSurfaceView);

		// add adview 
		adView = new AdView(this);
		adView.setAdUnitId("YOUR_AD_UNIT_ID"); // Replace
											// with
											// your
											// ad
											// unit
											// ID.
		adView.setAdSize(AdSize.BANNER);

		// add adview to
		layout_ad = findViewById(R.id.layout_ad);
		layout_ad.addView(adView);

		// Initiate a generic request to load it with an ad/
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Cocos設定
		// Cocosを画面にアタッチ
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);

		// Display FPS
		CCDirector.sharedDirector().setDisplayFPS(false);

		// アニメ間隔を設定
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);

		// Activityのインスタンスを保管
		_context = CCDirector.sharedDirector().getActivity();
		
		// 最初のレイヤーをセットしてゲームを開始
		CCDirector.sharedDirector().runWithScene(TitleLayer.scene("Loding...", _context));
			}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item menu_dialog2 closes the activity and menu_dialog1 shows the how-to dialog. Every
		// item, matched or not, is reported as handled.
		if (item.getItemId() == R.id.menu_dialog2)
			finish();
		else if (item.getItemId() == R.id.menu_dialog1)
			new AlertDialog.Builder(this)
					.setTitle(_context.getString(R.string.dialog_howto))
					.setMessage(_context.getString(R.string.dialog_howto_mes))
					.setPositiveButton("OK", null).show();
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// ボタンを覚える（BACK）
		boolean doProcess = false;
		// Only Back is handled here; any other key returns false, so the system treats it as
		// usual.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			doProcess = true;
			// Branches on the tag that each scene's factory sets, for example 25 from GameiStage
			// and 4 from GameOverLayer.
			int intTag = CCDirector.sharedDirector().getRunningScene().getTag();

			switch (intTag) {
			case 1:		// TITLELAYER_TAG: BACKボタンでアプリを終了する。
				showDialog(0);
				break;

			// These scenes must poll their own user data and act once it becomes true, as
			// GameiStage.checkBackKey does for tag 25.
			case 2:		// GAMEMENU_TAG
			case 7:		// GAMESHARETHING_TAG:
			case 8:		// GAMEVIP1_TAG:
			case 25:	// iStage
				// Scene Objectの参照を取得し、＞＞「Back Key押下状態」をチェック
				CCDirector.sharedDirector().getRunningScene().setUserData(true);
				break;

			// Tags 3 and 31 ask whether to replay. Any other tag, including GameOverLayer's 4,
			// falls to the empty default.
			case 3:		// GAMEOVER_TAG: 続けるか確認
			case 31:		// パージスタッフ、恨まれたか　：続けるか確認
				// リプレー　Dialog
				showDialog(3);
				break;

			default:
			}
		}
		// Returns true for Back whatever the tag, so Back never reaches the default handling that
		// would finish the activity.
		return doProcess;
	}

	@Override
	public Dialog onCreateDialog(int id) {
		// for Dialog

		switch (id) {
		// showDialog builds each id once through this method and reuses the dialog afterwards.
		// setCancelable(false) means Back cannot dismiss it, so the player must pick a button.
		case 0: // 終了のDialog
			return new AlertDialog.Builder(this)
					.setMessage(_context.getString(R.string.dialog1_mes))
					.setCancelable(false)
					.setPositiveButton(
							_context.getString(R.string.dialog1_yes),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									finish();
								}
							})
					.setNegativeButton(
							_context.getString(R.string.dialog1_no),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

								}
							}).create();

		// Yes sets the running scene's user data to true, and that scene reads it as a replay
		// flag; No only closes the dialog.
		case 3: // Replayか否か判断するダイアログ
			return new AlertDialog.Builder(this)
					.setMessage(_context.getString(R.string.dialog2_mes))
					.setCancelable(false)
					.setPositiveButton(
							_context.getString(R.string.dialog2_yes),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// GamePlayLayer固有のユーザーデータの
									// Replayフラグを有効にする。＞リプレーに設定
									CCDirector
											.sharedDirector()
											.getRunningScene()
											.setUserData(true);
								}
							})
					.setNegativeButton(
							_context.getString(R.string.dialog2_no),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
								}
							}).create();
		}
		// Any other id gets no dialog.
		return null;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Skipped on the first resume after launch, which comes straight after onCreate. Later
		// resumes restart sound only when the tag is 1, 6 or 31.
		if(_notFirst){
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		int intTag = scene.getTag();
		switch (intTag) {
		case 1: // TITLELAYER_TAG
			// 音再開
			SoundEngine.sharedEngine().resumeSound();
			break;
		case 31: // バージスタッフ、恨まれたか　：リプレーか否か確認
		case 6: // LEVELMENU
			SoundEngine.sharedEngine().resumeSound();
			break;
		}
		}
		else{
			_notFirst = true;
		}
		
		// cocos
		CCDirector.sharedDirector().resume();
		// ad
		adView.resume();
		
	}

	@Override
	public void onPause() {
		// ad
		adView.pause();
		
		// The ad is paused before the base call, which mirrors onResume, where it is resumed last.
		super.onPause();
		
		// Pauses sound for the same tags that onResume resumes; the director is paused afterwards
		// for every tag.
		if(_notFirst){
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		int intTag = scene.getTag();
		switch (intTag) {
		case 1: // TITLELAYER_TAG
			// 音の一時停止
			SoundEngine.sharedEngine().pauseSound();
			break;
		case 31: // バージスタッフ、恨まれたか　：リプレーか否か確認
		case 6: // LEVELMENU
			SoundEngine.sharedEngine().pauseSound();
			break;
		}
		}

		// cocos
		CCDirector.sharedDirector().pause();

		
	}

	@Override
	public void onDestroy() {
		// ad
		adView.destroy();

		super.onDestroy();
		// Resetting the static flag makes the next launch in the same process skip its first
		// resume again.
		_notFirst = false;

		// サウンドのリリース
		SoundEngine.sharedEngine().realesAllSounds();
		SoundEngine.sharedEngine().realesAllEffects();
		// Sounds and effects are released before the shared engine is purged, and only after that
		// is the director ended.
		SoundEngine.purgeSharedEngine();

		CCDirector.sharedDirector().end();

	}

}
