/*
 * Robolectric tests of main with no registration: the first screen, choosing a locked face topic,
 * switching to palm and paging, and the menu. start builds main through setup and then drains the
 * main looper, so work posted during start-up has run before any assertion. menu and text are
 * shared with the other test classes.
 */
package me.MelteNex.MianShou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Start, browsing, paging, face/palm and the menu, all unregistered. */
@RunWith(RobolectricTestRunner.class)
public class MainTest
	{
	static main start()
		{
		main a = Robolectric.buildActivity(main.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
		}

	/** Picks menu entry n through BtoMenu and CusMenuDlg, as main joins them. */
	static void menu(main a, int n)
		{
		a.findViewById(R.id.BtoMenu).performClick();
		// BtoMenu opens CusMenuDlg for a result. Its intent is used both to build the dialog and
		// to deliver the result.
		Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(CusMenuDlg.class.getName(), i.getComponent().getClassName());
		CusMenuDlg dlg = Robolectric.buildActivity(CusMenuDlg.class, i).setup().get();
		// Clicking item n makes CusMenuDlg set Ret_Cus_Menu_One + n as its result.
		dlg.getListView().performItemClick(null, n, n);
		assertTrue(dlg.isFinishing());
		shadowOf(a).receiveResult(i, shadowOf(dlg).getResultCode(), null);
		}

	static String text(main a)
		{
		return ((TextView) a.findViewById(R.id.TxtShow)).getText().toString();
		}

	@Test
	public void startsUnregisteredOnFirstFacePage()
		{
		main a = start();
		assertTrue(a.getTitle().toString().endsWith("未注册！"));
		assertTrue(ShadowToast.showedToast("无法取得软件系列号,软件无法使用!"));
		assertEquals(a.getString(R.string.Id_StartInfo), ShadowToast.getTextOfLatestToast());
		// The face style lists 9 topics in SpnOne, and SpnTwo starts disabled.
		assertEquals(9, ((Spinner) a.findViewById(R.id.SpnOne)).getCount());
		assertFalse(a.findViewById(R.id.SpnTwo).isEnabled());
		String[] items = a.getResources().getStringArray(R.array.id100);
		assertEquals(235, items.length);
		// The first page is the first ten entries of id100, indices 0 to 9, joined with no
		// separator.
		String page = "";
		for (int i = 0; i <= 9; i++)
			page += items[i];
		assertEquals(page, text(a));
		int[] img = {R.id.Img0, R.id.Img1, R.id.Img2, R.id.Img3, R.id.Img4, R.id.Img5, R.id.Img6, R.id.Img7};
		// Five of the eight image slots show on this page, Img0 to Img4. The rest are GONE, as
		// BtoPrev is on the first page.
		for (int i = 0; i < 8; i++)
			assertEquals(i < 5 ? View.VISIBLE : View.GONE, a.findViewById(img[i]).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.BtoPrev).getVisibility());
		}

	@Test
	public void lockedFaceTopicAsksForRegistration()
		{
		main a = start();
		String page = text(a);
		((Spinner) a.findViewById(R.id.SpnOne)).setSelection(1); // 上停
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing topic 1 fills SpnTwo with its 2 entries, but because the app is unregistered it
		// only shows a toast and the page text stays the same.
		assertEquals(2, ((Spinner) a.findViewById(R.id.SpnTwo)).getCount());
		assertEquals("请先注册！", ShadowToast.getTextOfLatestToast());
		assertEquals(page, text(a));
		}

	@Test
	public void styleSwitchesToPalmAndPagingIsLocked()
		{
		main a = start();
		a.findViewById(R.id.BtoStyle).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The style label changes to the palm character with a trailing space, and palm has 12
		// topics.
		assertEquals("手 ", ((TextView) a.findViewById(R.id.BtoStyle)).getText().toString());
		assertEquals(12, ((Spinner) a.findViewById(R.id.SpnOne)).getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.BtoNext).getVisibility());
		// Clearing toasts first ensures that the registration toast comes from the BtoNext click.
		ShadowToast.reset();
		a.findViewById(R.id.BtoNext).performClick();
		assertEquals("请先注册！", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.BtoStyle).performClick();
		assertEquals(9, ((Spinner) a.findViewById(R.id.SpnOne)).getCount());
		}

	@Test
	public void menuOpensHelpAndExits()
		{
		main a = start();
		menu(a, 2);
		assertEquals(SoftHelpDlg.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Entry 3 leaves main running, while entry 4 finishes it.
		menu(a, 3);
		assertFalse(a.isFinishing());
		menu(a, 4);
		assertTrue(a.isFinishing());
		}
	}
