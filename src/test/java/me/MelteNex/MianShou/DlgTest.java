/*
 * Robolectric tests for the settings dialog, the start-up password and the help dialog, driven
 * through main's menu with the start and menu helpers from MainTest. Each helper starts a fresh
 * main, steps to the wanted dialog, fills its fields and clicks. Where main waits for a result,
 * the helper hands the dialog's result code back to main with receiveResult. Preferences saved
 * earlier in a test are still there when main is started again in the same test, and that is how
 * the settings reach the second start.
 */
package me.MelteNex.MianShou;

import static me.MelteNex.MianShou.MainTest.menu;
import static me.MelteNex.MianShou.MainTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.widget.CheckBox;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings, the start-up password and help. */
@RunWith(RobolectricTestRunner.class)
public class DlgTest
	{
	/** Starts the activity that a started next, with a's intent. */
	static <T extends Activity> T next(Activity a, Class<T> c)
		{
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		// The dialog is built with the same intent, so any extras main put on it reach its
		// onCreate.
		return Robolectric.buildActivity(c, i).setup().get();
		}

	static void settings(String size, String pass, int button)
		{
		main a = start();
		menu(a, 0);
		// Menu entry 0 opens SetDlg. The password box is always ticked, so a saved OK turns the
		// start-up password on.
		SetDlg dlg = next(a, SetDlg.class);
		((TextView) dlg.findViewById(R.id.EdtSize)).setText(size);
		((CheckBox) dlg.findViewById(R.id.ChkPass)).setChecked(true);
		((TextView) dlg.findViewById(R.id.EdtPass)).setText(pass);
		// button is the id of OK or of cancel.
		dlg.findViewById(button).performClick();
		}

	@Test
	public void settingsChangeTextSizeAndAskForPassword()
		{
		settings("20", "abc", R.id.BtoSetOk);
		main a = start();
		// A saved size of 20 comes back as TxtShow's text size, compared as a float with zero
		// tolerance.
		assertEquals(20f, ((TextView) a.findViewById(R.id.TxtShow)).getTextSize(), 0);
		// With bpass saved as true, starting main launches InputPassDlg for a result.
		assertEquals(InputPassDlg.class.getName(),
				shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
		}

	@Test
	public void settingsRefuseEmptySizeAndCancelSavesNothing()
		{
		// The empty size is refused and the cancelled call below writes nothing, so the
		// preferences file must still be empty.
		settings("", "abc", R.id.BtoSetOk);
		assertEquals("请输入字体大小。", ShadowToast.getTextOfLatestToast());
		settings("20", "abc", R.id.BtoSetCancel);
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("xa_mianshou", 0)
				.getAll().isEmpty());
		}

	/** Starts main with the password abc on and answers pass in InputPassDlg. */
	static main password(String pass)
		{
		// Size 5 is the same as SetDlg's default, so only the password settings change.
		settings("5", "abc", R.id.BtoSetOk);
		main a = start();
		Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
		InputPassDlg dlg = Robolectric.buildActivity(InputPassDlg.class, i).setup().get();
		((TextView) dlg.findViewById(R.id.EdtPassWord)).setText(pass);
		dlg.findViewById(R.id.BtoPassOk).performClick();
		assertTrue(dlg.isFinishing());
		// The dialog's result code, Ret_PassWord_Ok or Ret_PassWord_Error, is delivered to main
		// under the same intent.
		shadowOf(a).receiveResult(i, shadowOf(dlg).getResultCode(), null);
		return a;
		}

	@Test
	public void rightPasswordGoesOnAndWrongOneExits()
		{
		assertFalse(password("abc").isFinishing());
		// abd differs from the stored abc by one letter, so the result stays Ret_PassWord_Error
		// and main finishes.
		assertTrue(password("abd").isFinishing());
		}

	@Test
	public void helpShowsRawTextInSetSizeAndCloses() throws Exception
		{
		// Storing uisize directly skips SetDlg, and both text views in the help dialog must then
		// be size 20.
		RuntimeEnvironment.getApplication().getSharedPreferences("xa_mianshou", 0).edit()
				.putInt("uisize", 20).commit();
		main a = start();
		menu(a, 2);
		SoftHelpDlg dlg = next(a, SoftHelpDlg.class);
		TextView help = (TextView) dlg.findViewById(R.id.TxtHelp);
		assertTrue(help.getText().toString().contains("按“上一张”、“下一张”翻页"));
		assertEquals(20f, help.getTextSize(), 0);
		assertEquals(20f, ((TextView) dlg.findViewById(R.id.TextViewShow4)).getTextSize(), 0);
		// reading the text again leaves no stream open on the app's assets
		Field refs = AssetManager.class.getDeclaredField("mNumRefs");
		refs.setAccessible(true);
		// mNumRefs counts open references on the AssetManager. Equal counts before and after a
		// direct ShowText call mean the raw stream it opened was closed.
		Object before = refs.get(dlg.getAssets());
		// ShowText is private, so it is reached by reflection with an int resource id and the
		// target TextView.
		Method show = SoftHelpDlg.class.getDeclaredMethod("ShowText", int.class, TextView.class);
		show.setAccessible(true);
		show.invoke(dlg, R.raw.softreg, help);
		assertEquals(before, refs.get(dlg.getAssets()));
		dlg.findViewById(R.id.BtoHelpOk).performClick();
		assertTrue(dlg.isFinishing());
		}
	}
