/*
 * Tests registration with ANDROID_ID set to a fixed value, so CSoftReg finds a serial, and with
 * write storage already granted. Before each test, main is opened, menu entry 1 is picked, and
 * SoftRegDlg is built from the intent main started. That intent's reg extra is false while the app
 * is unregistered. The dialog's result code and intent go back to main through receiveResult so
 * that main's reaction can be checked. The last test uses CSoftReg directly on a file in the app's
 * files directory.
 */
package me.MelteNex.MianShou;

import static me.MelteNex.MianShou.MainTest.menu;
import static me.MelteNex.MianShou.MainTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registration through main's menu entry 1, and CSoftReg's checks. */
@RunWith(RobolectricTestRunner.class)
public class SoftRegTest
	{
	/**
	 * Stored as ANDROID_ID before main starts. SoftRegDlg must show and copy this exact string.
	 */
	static final String SERIAL = "9774d56d682e549c";
	Application app;
	main a;
	Intent i;
	SoftRegDlg dlg;

	@Before
	public void openRegistration()
		{
		app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, SERIAL);
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		a = start();
		menu(a, 1);
		i = shadowOf(a).getNextStartedActivityForResult().intent;
		// Using true as the default makes the assertion fail if the extra is missing.
		assertFalse(i.getBooleanExtra("reg", true));
		dlg = Robolectric.buildActivity(SoftRegDlg.class, i).setup().get();
		}

	void ok(String code)
		{
		((TextView) dlg.findViewById(R.id.EdtRegNum)).setText(code);
		dlg.findViewById(R.id.BtoRegOk).performClick();
		}

	@Test
	public void showsSerialAndRefusesAForeignCode()
		{
		assertFalse(ShadowToast.showedToast("无法取得软件系列号,软件无法使用!"));
		assertEquals(SERIAL, ((TextView) dlg.findViewById(R.id.EdtSerNum)).getText().toString());
		dlg.findViewById(R.id.BtoSerCopy).performClick();
		ClipboardManager clip = (ClipboardManager) app.getSystemService(Application.CLIPBOARD_SERVICE);
		assertEquals(SERIAL, clip.getPrimaryClip().getItemAt(0).getText().toString());
		// A 15-digit code that fails the SHA-1 checks for this serial still closes the dialog with
		// Ret_RegOk, but with reg false, and no reg.dat is written.
		ok("123456789012345");
		assertTrue(dlg.isFinishing());
		assertEquals(main.Ret_RegOk, shadowOf(dlg).getResultCode());
		assertFalse(shadowOf(dlg).getResultIntent().getBooleanExtra("reg", true));
		assertFalse(new File(app.getFilesDir(), "reg.dat").exists());
		shadowOf(a).receiveResult(i, main.Ret_RegOk, shadowOf(dlg).getResultIntent());
		assertTrue(a.getTitle().toString().endsWith("未注册！"));
		}

	@Test
	public void refusesShortCodesAndLetters()
		{
		// Five digits count as too short and get the registration-number toast. Fifteen characters
		// with a letter get the digits-only toast, and the dialog stays open.
		ok("12345");
		assertEquals("请输入注册号。", ShadowToast.getTextOfLatestToast());
		ok("12345678901234a");
		assertEquals("请输入数字。", ShadowToast.getTextOfLatestToast());
		assertFalse(dlg.isFinishing());
		}

	@Test
	public void grantedPermissionEndsMain()
		{
		// Request code 1314 with a grant makes the dialog finish with Ret_ExitApp, and main
		// finishes on that result.
		dlg.onRequestPermissionsResult(1314, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
				new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals(main.Ret_ExitApp, shadowOf(dlg).getResultCode());
		shadowOf(a).receiveResult(i, main.Ret_ExitApp, shadowOf(dlg).getResultIntent());
		assertTrue(a.isFinishing());
		}

	@Test
	public void checksRefuseEmptyAndMalformedCodesAndTheFileKeepsTheCode()
		{
		CSoftReg reg = new CSoftReg(app);
		String file = new File(app.getFilesDir(), "t.dat").getPath();
		// A missing file gives an empty code, and all three checks reject it before any hashing.
		reg.Create(file);
		assertEquals(SERIAL, reg.Fsoftsn);
		assertEquals("", reg.Fregcode);
		assertFalse(reg.ChkNumA() || reg.ChkNumB() || reg.ChkNumC());
		// Too short, too long and a letter each fail the [0-9]{15} match, so every check is false
		// whatever the serial.
		for (String code : new String[] {"12345", "1234567890123456", "12345678901234a"})
			{
			reg.Fregcode = code;
			assertFalse(reg.ChkNumA() || reg.ChkNumB() || reg.ChkNumC());
			}
		// WriteRegCode writes to the path stored by Create, and a second Create reads the code
		// back trimmed.
		reg.WriteRegCode("123456789012345");
		reg.Create(file);
		assertEquals("123456789012345", reg.Fregcode);
		}
	}
