/*
 * Drives a screen for browsing face-reading and palm-reading topics. Two linked spinners pick a
 * topic, which fills either a grid of up to eight picture buttons with one text block, or a single
 * picture paged by previous and next buttons. All text comes from one string-array resource read
 * by index, and each topic stores a start index, an image count and an extra-entry count.
 * Selection flows through SelectStyle, SelectOne and SelectTwo, then ShowMianXiang or LoopPicture,
 * which show content only if three registration checks pass or face topic 0 is chosen. Dialog
 * results return through onActivityResult.
 */
package me.MelteNex.MianShou;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Handles its own four buttons through onClick; the spinners get anonymous listeners at the end of
 * MyInit.
 */
public class main extends Activity implements View.OnClickListener
	{
	/**
	 * Request and result codes shared with the launched dialogs; onActivityResult switches on the
	 * result code, and codes from Ret_Cus_Menu_One up to Ret_Cus_Menu_One + 4 map to menu items 0
	 * to 4.
	 */
	public static final int Ret_AutoDec = 105;
	public static final int Ret_ClearFile = 810;
	public static final int Ret_Cus_Menu_One = 20000;
	public static final int Ret_ExitApp = 11666;
	/**
	 * Ret_Pai is also the base of m_sel for hand topics: topic n on the first spinner gives m_sel
	 * = Ret_Pai + n, which keeps it nonzero and so selects paging mode.
	 */
	public static final int Ret_Pai = 100;
	public static final int Ret_PassWord_Error = 802;
	public static final int Ret_PassWord_Ok = 801;
	public static final int Ret_RegOk = 104;
	private Spinner SpnOne, SpnTwo;
	private Button BtoPrev, BtoNext, BtoStyle, BtoMenu;
	private ImageButton Img0, Img1, Img2, Img3, Img4, Img5, Img6, Img7;
	private TextView TxtShow;
	/**
	 * Shared registration checker, created in MyInit before any spinner listener is attached;
	 * ShowMianXiang and LoopPicture run its three checks on every display.
	 */
	public static CSoftReg m_chkSoft;
	public static boolean m_panFlag, m_regFlag;
	/**
	 * m_style is 0 for face topics and 1 for hand topics; m_sel is 0 when the picture grid is used
	 * and nonzero when the single paged picture is used.
	 */
	private int m_style = 0, m_sel;
	/**
	 * m_info describes the current grid topic and m_hand the current paged topic: count images in
	 * pic, text starting at index uString of m_adapter, and other extra text entries; m_hand.sel
	 * is the page shown.
	 */
	private TXiangInfo m_info = new TXiangInfo();
	private THandInfo m_hand = new THandInfo();
	/**
	 * Holds the string array that all topic text is read from by absolute index.
	 */
	private ArrayAdapter m_adapter;

	public void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MyInit();
		}

	/**
	 * Binds views, builds the first-level list, runs the optional password prompt and the
	 * registration checks, applies the stored text size, and only then attaches the spinner
	 * listeners.
	 */
	private void MyInit()
		{ // 初始化
		// This preferences file holds the startup-password flag bpass and the text size uisize
		// read by UiSetTextSize.
		SharedPreferences sp = getSharedPreferences("xa_mianshou", MODE_PRIVATE);
		m_style = 0;
		SpnOne = (Spinner) findViewById(R.id.SpnOne);
		SpnTwo = (Spinner) findViewById(R.id.SpnTwo);
		BtoPrev = (Button) findViewById(R.id.BtoPrev);
		BtoNext = (Button) findViewById(R.id.BtoNext);
		BtoStyle = (Button) findViewById(R.id.BtoStyle);
		BtoMenu = (Button) findViewById(R.id.BtoMenu);
		Img0 = (ImageButton) findViewById(R.id.Img0);
		Img1 = (ImageButton) findViewById(R.id.Img1);
		Img2 = (ImageButton) findViewById(R.id.Img2);
		Img3 = (ImageButton) findViewById(R.id.Img3);
		Img4 = (ImageButton) findViewById(R.id.Img4);
		Img5 = (ImageButton) findViewById(R.id.Img5);
		Img6 = (ImageButton) findViewById(R.id.Img6);
		Img7 = (ImageButton) findViewById(R.id.Img7);
		TxtShow = (TextView) findViewById(R.id.TxtShow);
		BtoPrev.setOnClickListener(this);
		BtoNext.setOnClickListener(this);
		BtoStyle.setOnClickListener(this);
		BtoMenu.setOnClickListener(this);

		// SpnOne gets its selection here before any listener exists, so this call cannot reach
		// SelectTwo, which needs m_adapter and m_chkSoft.
		SelectStyle();
		m_adapter = ArrayAdapter.createFromResource(this, R.array.id100,
				android.R.layout.simple_spinner_item);

		// 是否开机口令
		if (sp.getBoolean("bpass", false))
			startActivityForResult(new Intent(main.this, InputPassDlg.class),
					Ret_PassWord_Ok);

		m_regFlag = false;
		m_chkSoft = new CSoftReg(main.this);
		// Registration data lives in reg.dat under the app's private files directory and is handed
		// to CSoftReg.Create before any check runs.
		String regfile = getFilesDir().getAbsolutePath() + "/";
		regfile += "reg.dat";
		m_chkSoft.Create(regfile);
		// An empty serial only raises a warning; startup goes on and the checks below decide
		// registration.
		if (m_chkSoft.Fsoftsn.length() == 0)
			Toast.makeText(main.this, "无法取得软件系列号,软件无法使用!", Toast.LENGTH_LONG)
					.show();
		// All three checks must pass to mark the copy registered; otherwise the title gets an
		// unregistered suffix and content beyond face topic 0 stays locked.
		if (m_chkSoft.ChkNumA() && m_chkSoft.ChkNumB() && m_chkSoft.ChkNumC())
			{
			setTitle("玄奥面相手相1.0");
			m_regFlag = true;
			}
		else
			{
			setTitle("玄奥面相手相1.0" + "未注册！");
			Toast.makeText(main.this,
					this.getResources().getString(R.string.Id_StartInfo),
					Toast.LENGTH_LONG).show();
			}

		UiSetTextSize();

		// Each first-level change rebuilds the second level; each second-level change shows its
		// topic.
		SpnOne.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
			public void onItemSelected(AdapterView<?> parent, View v, int key,
					long id)
				{
				SelectOne();
				}

			public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
		SpnTwo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
			public void onItemSelected(AdapterView<?> parent, View v, int key,
					long id)
				{
				SelectTwo();
				}

			public void onNothingSelected(AdapterView<?> parent)
				{
				}
			});
		}

	/**
	 * Fills the first-level spinner with the nine face topics or the twelve hand topics for
	 * m_style and selects the first; SelectOne and SelectTwo switch on these positions, so the
	 * order here must match their case labels.
	 */
	public void SelectStyle()
		{
		ArrayAdapter adapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		if (m_style == 0)
			{
			adapter.add("面型");
			adapter.add("上停");
			adapter.add("中停");
			adapter.add("下停");
			adapter.add("其它部位");
			adapter.add("三停分析");
			adapter.add("面部12宫");
			adapter.add("流年运气");
			adapter.add("气色疾病");
			}
		else
			{
			adapter.add("手型");
			adapter.add("指甲");
			adapter.add("健康线");
			adapter.add("智慧线");
			adapter.add("感情线");
			adapter.add("命运线");
			adapter.add("成功线");
			adapter.add("婚姻线");
			adapter.add("其他掌线");
			adapter.add("指纹");
			adapter.add("掌丘占卜");
			adapter.add("其他部位");
			}
		SpnOne.setAdapter(adapter);
		SpnOne.setSelection(0);
		}

	/**
	 * Builds the second-level list for the chosen first-level topic. Topics without sub-items call
	 * SelectTwo directly and leave the list empty, which disables SpnTwo; topics with sub-items
	 * fill it, select its first entry and leave the showing to SpnTwo's listener.
	 */
	public void SelectOne()
		{
		ArrayAdapter adapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		int sel = SpnOne.getSelectedItemPosition();
		if (m_style == 0) // 面相
			{
			switch (sel)
				{
				// Face topics 0 and 5 to 8 have no sub-items.
				case 0:
				case 5:
				case 6:
				case 7:
				case 8:
					SelectTwo();
					break;
				case 1: // 上停
					adapter.add("额头");
					adapter.add("耳朵");
					break;
				case 2: // 中停
					adapter.add("眉毛");
					adapter.add("眼睛");
					adapter.add("鼻子");
					adapter.add("颧骨");
					break;
				case 3: // 下停
					adapter.add("人中");
					adapter.add("法令");
					adapter.add("口唇");
					adapter.add("牙齿");
					adapter.add("下巴");
					break;
				case 4: // 其他
					adapter.add("毛发");
					adapter.add("胡须");
					adapter.add("脖子");
					adapter.add("肩膀");
					adapter.add("面痣");
					adapter.add("面上纹线");
					break;
				}
			}
		if (m_style == 1)
			{
			// Among hand topics, only position 11 has sub-items.
			if (sel == 11) // 其他部位
				{
				adapter.add("拇指");
				adapter.add("五指");
				adapter.add("金星带");
				}
			else
				SelectTwo();
			}

		// 设置第二级列表
		SpnTwo.setAdapter(adapter);
		// An empty second level is disabled; a filled one starts at its first sub-item.
		if (SpnTwo.getCount() > 0)
			{
			SpnTwo.setEnabled(true);
			SpnTwo.setSelection(0);
			}
		else
			SpnTwo.setEnabled(false);
		}

	/**
	 * Loads the chosen topic into m_info for the grid or m_hand for paging, sets m_sel to choose
	 * the mode, shows the content, then sets button visibility to match. Sub-topic positions are
	 * read from SpnTwo even when its list is empty, but they are used only under topics that have
	 * sub-items.
	 */
	public void SelectTwo()
		{
		int selOne = SpnOne.getSelectedItemPosition();
		int selTwo = SpnTwo.getSelectedItemPosition();
		if (m_style == 0) // 面相
			{
			// Face topics default to grid mode; only the twelve-palaces case switches to paging.
			m_sel = 0; // 是面相还是手型
			switch (selOne)
				{
				case 0: // 面型
					m_info.count = 5;
					m_info.pic[0] = R.drawable.mianxing1;
					m_info.pic[1] = R.drawable.mianxing2;
					m_info.pic[2] = R.drawable.mianxing3;
					m_info.pic[3] = R.drawable.mianxing4;
					m_info.pic[4] = R.drawable.mianxing5;
					// Text runs from uString - 1, the title, through one entry per image, then
					// other extra entries; ShowMianXiang traces the indexes.
					m_info.uString = 1;
					m_info.other = 4;
					break;
				case 1: // 上停
					switch (selTwo)
						{
						case 0: // 额头
							m_info.count = 4;
							m_info.pic[0] = R.drawable.etou1;
							m_info.pic[1] = R.drawable.etou2;
							m_info.pic[2] = R.drawable.etou3;
							m_info.pic[3] = R.drawable.etou4;
							m_info.uString = 11;
							m_info.other = 3;
							break;
						case 1: // 耳朵
							m_info.count = 6;
							m_info.pic[0] = R.drawable.erduo1;
							m_info.pic[1] = R.drawable.erduo2;
							m_info.pic[2] = R.drawable.erduo3;
							m_info.pic[3] = R.drawable.erduo4;
							m_info.pic[4] = R.drawable.erduo5;
							m_info.pic[5] = R.drawable.erduo6;
							m_info.uString = 39;
							m_info.other = 3;
							break;
						}
					break;
				case 2: // 中停
					switch (selTwo)
						{
						case 0: // 眉毛
							m_info.count = 6;
							m_info.pic[0] = R.drawable.meimao1;
							m_info.pic[1] = R.drawable.meimao2;
							m_info.pic[2] = R.drawable.meimao3;
							m_info.pic[3] = R.drawable.meimao4;
							m_info.pic[4] = R.drawable.meimao5;
							m_info.pic[5] = R.drawable.meimao6;
							m_info.uString = 19;
							m_info.other = 3;
							break;
						case 1: // 眼睛
							m_info.count = 8;
							m_info.pic[0] = R.drawable.yanjing1;
							m_info.pic[1] = R.drawable.yanjing2;
							m_info.pic[2] = R.drawable.yanjing3;
							m_info.pic[3] = R.drawable.yanjing4;
							m_info.pic[4] = R.drawable.yanjing5;
							m_info.pic[5] = R.drawable.yanjing6;
							m_info.pic[6] = R.drawable.yanjing7;
							m_info.pic[7] = R.drawable.yanjing8;
							m_info.uString = 29;
							m_info.other = 1;
							break;
						case 2: // 鼻子
							m_info.count = 6;
							m_info.pic[0] = R.drawable.bizi1;
							m_info.pic[1] = R.drawable.bizi2;
							m_info.pic[2] = R.drawable.bizi3;
							m_info.pic[3] = R.drawable.bizi4;
							m_info.pic[4] = R.drawable.bizi5;
							m_info.pic[5] = R.drawable.bizi6;
							m_info.uString = 49;
							m_info.other = 1;
							break;
						case 3: // 颧骨
							// A count of 0 shows no images: HideVoidImage hides all eight buttons
							// and only text remains.
							m_info.count = 0;
							m_info.uString = 125;
							m_info.other = 0;
							break;
						}
					break;
				case 3: // 下停
					switch (selTwo)
						{
						case 0: // 人中
							m_info.count = 0;
							m_info.uString = 91;
							m_info.other = 0;
							break;
						case 1: // 法令
							m_info.count = 0;
							m_info.uString = 92;
							m_info.other = 0;
							break;
						case 2: // 口唇
							m_info.count = 6;
							m_info.pic[0] = R.drawable.kouchun1;
							m_info.pic[1] = R.drawable.kouchun2;
							m_info.pic[2] = R.drawable.kouchun3;
							m_info.pic[3] = R.drawable.kouchun4;
							m_info.pic[4] = R.drawable.kouchun5;
							m_info.pic[5] = R.drawable.kouchun6;
							m_info.uString = 67;
							m_info.other = 1;
							break;
						case 3: // 牙齿
							m_info.count = 0;
							m_info.uString = 93;
							m_info.other = 0;
							break;
						case 4: // 下巴
							m_info.count = 6;
							m_info.pic[0] = R.drawable.xiae1;
							m_info.pic[1] = R.drawable.xiae2;
							m_info.pic[2] = R.drawable.xiae3;
							m_info.pic[3] = R.drawable.xiae4;
							m_info.pic[4] = R.drawable.xiae5;
							m_info.pic[5] = R.drawable.xiae6;
							m_info.uString = 57;
							m_info.other = 3;
							break;
						}
					break;
				case 4: // 其他
					switch (selTwo)
						{
						case 0: // 毛发
							m_info.count = 0;
							m_info.uString = 79;
							m_info.other = 0;
							break;
						case 1: // 胡须
							m_info.count = 0;
							m_info.uString = 80;
							m_info.other = 0;
							break;
						case 2: // 脖子
							m_info.count = 0;
							m_info.uString = 95;
							m_info.other = 0;
							break;
						case 3: // 肩膀
							m_info.count = 0;
							m_info.uString = 94;
							m_info.other = 0;
							break;
						case 4: // 面痣
							m_info.count = 0;
							m_info.uString = 142;
							m_info.other = 2;
							break;
						case 5: // 面上纹线
							m_info.count = 0;
							m_info.uString = 145;
							m_info.other = 1;
							break;
						}
					break;
				case 5: // 三停分析
					m_info.count = 3;
					// The same drawable fills all three slots.
					m_info.pic[0] = R.drawable.santing;
					m_info.pic[1] = R.drawable.santing;
					m_info.pic[2] = R.drawable.santing;
					m_info.uString = 75;
					m_info.other = 0;
					break;
				case 6: // 面部12宫
					// Paging mode with m_sel = 1; other is 0, so every one of the twelve pages
					// shows its image.
					m_sel = 1;
					m_hand.count = 12;
					m_hand.pic[0] = R.drawable.face_1;
					m_hand.pic[1] = R.drawable.face_2;
					m_hand.pic[2] = R.drawable.face_3;
					m_hand.pic[3] = R.drawable.face_4;
					m_hand.pic[4] = R.drawable.face_5;
					m_hand.pic[5] = R.drawable.face_6;
					m_hand.pic[6] = R.drawable.face_7;
					m_hand.pic[7] = R.drawable.face_8;
					m_hand.pic[8] = R.drawable.face_9;
					m_hand.pic[9] = R.drawable.face_10;
					m_hand.pic[10] = R.drawable.face_11;
					m_hand.pic[11] = R.drawable.face_12;
					m_hand.uString = 129;
					m_hand.other = 0;
					// sel is reset so LoopPicture(0) lands on page 0 instead of keeping the page
					// of the previous topic.
					m_hand.sel = 0;
					LoopPicture(0);
					m_hand.sel = 0;
					break;
				case 7: // 流年运气
					m_info.count = 0;
					m_info.uString = 126;
					m_info.other = 3;
					break;
				case 8: // 气色疾病
					m_info.count = 0;
					m_info.uString = 96;
					m_info.other = 28;
					break;
				}
			// Only grid topics are shown here; the twelve palaces were already shown by
			// LoopPicture.
			if (m_sel == 0)
				ShowMianXiang();
			}
		if (m_style == 1) // 手型
			{
			switch (selOne)
				{
				case 0: // 手型
					// Each paged hand topic resets sel and calls LoopPicture(0) to show page 0;
					// when other > 0 the last page is text only.
					m_sel = Ret_Pai;
					m_hand.count = 6;
					m_hand.pic[0] = R.drawable.head01;
					m_hand.pic[1] = R.drawable.head02;
					m_hand.pic[2] = R.drawable.head03;
					m_hand.pic[3] = R.drawable.head04;
					m_hand.pic[4] = R.drawable.head05;
					m_hand.uString = 146;
					m_hand.other = 1;
					m_hand.sel = 0;
					LoopPicture(0);
					break;
				case 1: // 指甲
					m_sel = Ret_Pai + 1;
					m_hand.count = 9;
					m_hand.pic[0] = R.drawable.zj1;
					m_hand.pic[1] = R.drawable.zj2;
					m_hand.pic[2] = R.drawable.zj3;
					m_hand.pic[3] = R.drawable.zj4;
					m_hand.pic[4] = R.drawable.zj5;
					m_hand.pic[5] = R.drawable.zj6;
					m_hand.pic[6] = R.drawable.zj7;
					m_hand.pic[7] = R.drawable.zj8;
					m_hand.uString = 152;
					m_hand.other = 1;
					m_hand.sel = 0;
					LoopPicture(0);
					break;
				case 2: // 健康线
					m_sel = Ret_Pai + 2;
					m_hand.count = 7;
					m_hand.pic[0] = R.drawable.sm01;
					m_hand.pic[1] = R.drawable.sm02;
					m_hand.pic[2] = R.drawable.sm03;
					m_hand.pic[3] = R.drawable.sm04;
					m_hand.pic[4] = R.drawable.sm05;
					m_hand.pic[5] = R.drawable.sm06;
					m_hand.uString = 161;
					m_hand.other = 4;
					m_hand.sel = 0;
					LoopPicture(0);
					break;
				case 3: // 智慧线
					m_sel = Ret_Pai + 3;
					m_hand.count = 7;
					m_hand.pic[0] = R.drawable.zh01;
					m_hand.pic[1] = R.drawable.zh02;
					m_hand.pic[2] = R.drawable.zh03;
					m_hand.pic[3] = R.drawable.zh04;
					m_hand.pic[4] = R.drawable.zh05;
					m_hand.pic[5] = R.drawable.zh06;
					m_hand.uString = 171;
					m_hand.other = 4;
					m_hand.sel = 0;
					LoopPicture(0);
					break;
				case 4: // 感情线
					m_sel = Ret_Pai + 4;
					m_hand.count = 7;
					m_hand.pic[0] = R.drawable.gq01;
					m_hand.pic[1] = R.drawable.gq02;
					m_hand.pic[2] = R.drawable.gq03;
					m_hand.pic[3] = R.drawable.gq04;
					m_hand.pic[4] = R.drawable.gq05;
					m_hand.pic[5] = R.drawable.gq06;
					m_hand.uString = 181;
					m_hand.other = 4;
					m_hand.sel = 0;
					LoopPicture(0);
					break;
				case 5: // 命运线
					m_sel = Ret_Pai + 5;
					m_hand.count = 7;
					m_hand.pic[0] = R.drawable.my01;
					m_hand.pic[1] = R.drawable.my02;
					m_hand.pic[2] = R.drawable.my03;
					m_hand.pic[3] = R.drawable.my04;
					m_hand.pic[4] = R.drawable.my05;
					m_hand.pic[5] = R.drawable.my06;
					m_hand.uString = 191;
					m_hand.other = 4;
					m_hand.sel = 0;
					LoopPicture(0);
					break;
				case 6: // 成功线
					m_sel = Ret_Pai + 6;
					m_hand.count = 7;
					m_hand.pic[0] = R.drawable.sun01;
					m_hand.pic[1] = R.drawable.sun02;
					m_hand.pic[2] = R.drawable.sun03;
					m_hand.pic[3] = R.drawable.sun04;
					m_hand.pic[4] = R.drawable.sun05;
					m_hand.pic[5] = R.drawable.sun06;
					m_hand.uString = 201;
					m_hand.other = 3;
					m_hand.sel = 0;
					LoopPicture(0);
					break;
				case 7: // 婚姻线
					m_sel = Ret_Pai + 7;
					m_hand.count = 6;
					m_hand.pic[0] = R.drawable.hunyin01;
					m_hand.pic[1] = R.drawable.hunyin02;
					m_hand.pic[2] = R.drawable.hunyin03;
					m_hand.pic[3] = R.drawable.hunyin04;
					m_hand.pic[4] = R.drawable.hunyin05;
					m_hand.uString = 210;
					m_hand.other = 3;
					m_hand.sel = 0;
					LoopPicture(0);
					break;
				case 8: // 其他掌线
					m_sel = Ret_Pai + 8;
					m_hand.count = 6;
					m_hand.pic[0] = R.drawable.o_01;
					m_hand.pic[1] = R.drawable.o_02;
					m_hand.pic[2] = R.drawable.o_03;
					m_hand.pic[3] = R.drawable.o_04;
					m_hand.pic[4] = R.drawable.o_05;
					m_hand.pic[5] = R.drawable.o_06;
					m_hand.uString = 218;
					m_hand.other = 0;
					m_hand.sel = 0;
					LoopPicture(0);
					break;
				case 9: // 指纹
					m_sel = Ret_Pai + 9;
					// For this single-page topic and the next, LoopPicture reads fixed text
					// indexes instead of uString + sel.
					m_hand.count = 1;
					m_hand.pic[0] = R.drawable.zhiwen;
					m_hand.uString = 224;
					m_hand.other = 0;
					m_hand.sel = 0;
					LoopPicture(0);
					break;
				case 10: // 掌丘占卜
					m_sel = Ret_Pai + 10;
					m_hand.count = 1;
					m_hand.pic[0] = R.drawable.handall;
					m_hand.uString = 227;
					m_hand.other = 0;
					m_hand.sel = 0;
					LoopPicture(0);
					break;
				case 11: // 其他部位
					// Position 11 uses the grid path, so m_sel is 0 and ShowMianXiang draws the
					// text.
					m_sel = 0;
					switch (selTwo)
						{
						case 0: // 拇指
							m_info.count = 0;
							m_info.uString = 230;
							m_info.other = 2;
							break;
						case 1: // 五指
							m_info.count = 0;
							m_info.uString = 233;
							m_info.other = 0;
							break;
						case 2: // 金星带
							m_info.count = 0;
							m_info.uString = 234;
							m_info.other = 1;
							break;
						}
					ShowMianXiang();
					break;
				}
			}
		// Grid mode hides the paging buttons. Paging mode hides Img0 to Img6 and uses Img7 as the
		// single picture; this runs after LoopPicture and sets Img7 visible.
		if (m_sel == 0)
			{
			BtoPrev.setVisibility(View.GONE);
			BtoNext.setVisibility(View.GONE);
			}
		else
			{
			BtoPrev.setVisibility(View.VISIBLE);
			BtoNext.setVisibility(View.VISIBLE);
			Img0.setVisibility(View.GONE);
			Img1.setVisibility(View.GONE);
			Img2.setVisibility(View.GONE);
			Img3.setVisibility(View.GONE);
			Img4.setVisibility(View.GONE);
			Img5.setVisibility(View.GONE);
			Img6.setVisibility(View.GONE);
			Img7.setVisibility(View.VISIBLE);
			}
		}

	/**
	 * Shows m_info in the grid: loads pic[0..count-1] into Img0 onward, hides the rest, and joins
	 * count + 1 + other consecutive entries of m_adapter into TxtShow. Example for the face-shape
	 * topic, uString 1, count 5, other 4: the first loop runs k from -1 to 4 and reads entries 0
	 * to 5, leaving k at 5; the second reads entries 6 to 9.
	 */
	private void ShowMianXiang()
		{
		// Unregistered users may still view face topic 0; any other topic only raises a toast.
		if ((m_chkSoft.ChkNumA() && m_chkSoft.ChkNumB() && m_chkSoft.ChkNumC())
				|| (m_style == 0 && SpnOne.getSelectedItemPosition() == 0))
			{
			int k;
			// Each index i from 0 to count - 1 is drawn into the button with the same number.
			for (int i = 0; i < m_info.count; i++)
				{
				switch (i)
					{
					case 0:
						Img0.setImageDrawable(getResources().getDrawable(
								m_info.pic[i]));
						break;
					case 1:
						Img1.setImageDrawable(getResources().getDrawable(
								m_info.pic[i]));
						break;
					case 2:
						Img2.setImageDrawable(getResources().getDrawable(
								m_info.pic[i]));
						break;
					case 3:
						Img3.setImageDrawable(getResources().getDrawable(
								m_info.pic[i]));
						break;
					case 4:
						Img4.setImageDrawable(getResources().getDrawable(
								m_info.pic[i]));
						break;
					case 5:
						Img5.setImageDrawable(getResources().getDrawable(
								m_info.pic[i]));
						break;
					case 6:
						Img6.setImageDrawable(getResources().getDrawable(
								m_info.pic[i]));
						break;
					case 7:
						Img7.setImageDrawable(getResources().getDrawable(
								m_info.pic[i]));
						break;
					}
				}
			HideVoidImage(m_info.count);
			// k starts at -1 so the entry just before uString, the title, comes first, and k keeps
			// counting across both loops.
			k = -1;
			String sz = "";
			// 显示标题及各图片对应的内容
			for (; k < m_info.count; k++)
				sz += (String) m_adapter.getItem(m_info.uString + k);
			// 显示面象其他内容
			for (int i = 0; i < m_info.other; i++)
				sz += (String) m_adapter.getItem(m_info.uString + k++);
			TxtShow.setText(sz);
			}
		else
			Toast.makeText(main.this, "请先注册！", Toast.LENGTH_LONG).show();
		}

	/**
	 * Moves the paged picture by see steps (-1, 0 or 1) with wrap-around and shows its image and
	 * text. m_hand.count must be positive, since it is the modulus. Example with count 6 and sel
	 * 0: see = -1 gives (-1 + 0 + 6) % 6 = 5, the last page.
	 */
	private void LoopPicture(int see)
		{
		if ((m_chkSoft.ChkNumA() && m_chkSoft.ChkNumB() && m_chkSoft.ChkNumC())
				|| (m_style == 0 && SpnOne.getSelectedItemPosition() == 0))
			{
			int j;
			m_hand.sel = (see + m_hand.sel + m_hand.count) % m_hand.count;
			// When other > 0 the last page has no image; Img7 is hidden and the page shows the
			// extra entries instead.
			if (m_hand.other == 0 || (m_hand.other > 0 && m_hand.sel + 1 != m_hand.count))
				{
				Img7.setImageDrawable(getResources().getDrawable(
						m_hand.pic[m_hand.sel]));
				Img7.setVisibility(View.VISIBLE);
				}
			else
				Img7.setVisibility(View.GONE);
			String t = "";
			// Extra entries start at uString + count - 1. For the hand-shape topic, uString 146,
			// count 6, other 1, page 5 reads entry 151, while page 2 reads entry 148 through the
			// final else.
			if (m_hand.other > 0 && m_hand.count == m_hand.sel + 1)
				{
				j = 0;
				while (j < m_hand.other)
					{
					t += (String) m_adapter.getItem(m_hand.uString + m_hand.count + j
							- 1);
					++j;
					}
				}
			else
				{
				// The two single-page topics read fixed index ranges instead of uString + sel.
				if (m_sel == Ret_Pai + 9) // 指纹
					{
					t += (String) m_adapter.getItem(224);
					t += (String) m_adapter.getItem(225);
					t += (String) m_adapter.getItem(226);
					}
				else if (m_sel == Ret_Pai + 10) // 掌丘占卜
					{
					t += (String) m_adapter.getItem(227);
					t += (String) m_adapter.getItem(228);
					}
				else
					t += (String) m_adapter.getItem(m_hand.uString + m_hand.sel);
				}
			TxtShow.setText(t);
			}
		else
			Toast.makeText(main.this, "请先注册！", Toast.LENGTH_LONG).show();
		}

	/**
	 * Shows the first count of the eight grid buttons and hides the rest; count 0 hides all, and a
	 * count of 8 or more shows all.
	 */
	private void HideVoidImage(int count)
		{ // 隐藏多余的图片按钮
		ImageButton t = null;
		for (int i = 0; i < 8; i++)
			{
			switch (i)
				{
				case 0:
					t = Img0;
					break;
				case 1:
					t = Img1;
					break;
				case 2:
					t = Img2;
					break;
				case 3:
					t = Img3;
					break;
				case 4:
					t = Img4;
					break;
				case 5:
					t = Img5;
					break;
				case 6:
					t = Img6;
					break;
				case 7:
					t = Img7;
					break;
				}
			if (i < count)
				t.setVisibility(View.VISIBLE);
			else
				t.setVisibility(View.GONE);
			}
		}

	/**
	 * Dispatches the four buttons by identity.
	 */
	public void onClick(View v)
		{
		if (v == BtoMenu)
			startActivityForResult(new Intent(main.this, CusMenuDlg.class),
					Ret_Cus_Menu_One);
		// The label names the style being switched to; m_style then flips between 0 and 1, and
		// SelectStyle rebuilds the first level at topic 0.
		if (v == BtoStyle)
			{
			// 设置风格 面<->手
			switch (m_style)
				{
				case 0:
					BtoStyle.setText("手 ");
					break;
				case 1:
					BtoStyle.setText("面 ");
					break;
				}
			m_style = 1 - m_style;
			SelectStyle();
			}
		// These step m_hand by one page; SelectTwo hides them in grid mode.
		if (v == BtoPrev)
			LoopPicture(-1);
		if (v == BtoNext)
			LoopPicture(1);
		}

	/**
	 * Runs menu item n, returned as Ret_Cus_Menu_One + n: 0 opens settings, 1 opens registration
	 * with the current flag as extra reg, 2 opens help, 4 closes the activity, and 3 does nothing.
	 */
	public void MyOptionsMenu(int nItem)
		{
		switch (nItem)
			{
			case 0:
				startActivity(new Intent(main.this, SetDlg.class));
				break;
			case 1:
				Intent intent = new Intent(main.this, SoftRegDlg.class);
				intent.putExtra("reg", m_regFlag);
				startActivityForResult(intent, Ret_RegOk);
				break;
			case 2:
				startActivity(new Intent(main.this, SoftHelpDlg.class));
				break;
			case 3:
				break;
			case 4:
				finish();
				break;
			}
		}

	/**
	 * Dispatches on the result code, not the request code, so each dialog signals its outcome
	 * through the code it returns. A result of Ret_PassWord_Error from the startup password dialog
	 * closes the activity.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
		switch (resultCode)
			{ // 对返回值ret进行处理
			case Ret_RegOk: // 注册操作成功
				// A Ret_RegOk result must carry an intent with extra reg; a true value restores
				// the plain title. Content access still follows the three checks run on each
				// display, not m_regFlag.
				m_regFlag = data.getBooleanExtra("reg", false);
				if (m_regFlag)
					setTitle("玄奥面相手相1.0");
				break;
			case Ret_ExitApp: // 退出应用程序
				finish();
				break;
			case Ret_PassWord_Error: // 开机口令错误,退出应用程序
				finish();
				break;
			}
		// Menu results are offset from Ret_Cus_Menu_One; for example, 20002 gives n = 2 and opens
		// help. This runs after the switch for every result, and the switch cases lie outside
		// 20000 to 20004.
		int n = resultCode - Ret_Cus_Menu_One;
		if (n >= 0 && n <= 4)
			MyOptionsMenu(n);
		}

	/**
	 * Applies the stored text size to the buttons and TxtShow; the default 5 leaves the layout
	 * sizes as they are. The spinners are not resized.
	 */
	private void UiSetTextSize()
		{
		SharedPreferences sp = getSharedPreferences("xa_mianshou", MODE_PRIVATE);
		int ts = sp.getInt("uisize", 5);
		if (ts == 5)
			return;
		BtoPrev.setTextSize(ts);
		BtoNext.setTextSize(ts);
		BtoStyle.setTextSize(ts);
		TxtShow.setTextSize(ts);
		BtoMenu.setTextSize(ts);
		}
	}
