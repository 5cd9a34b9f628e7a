/*
 * Fills a form from the xa_mianshou preferences with the font size, the password switch and the
 * password. OK writes all three back in one commit and then closes. Any other button closes
 * without saving.
 */
package me.MelteNex.MianShou;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Edits uisize, bpass and password in xa_mianshou. OK saves and closes, cancel only closes.
 */
public class SetDlg extends Activity implements View.OnClickListener
	{
	private EditText EdtSize, EdtPass;
	private CheckBox ChkPass;
	private Button BtoOk, BtoCancel;
	private SharedPreferences m_sp;

	public void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setdlg);
		m_sp = getSharedPreferences("xa_mianshou", MODE_PRIVATE);
		EdtSize = (EditText) findViewById(R.id.EdtSize);
		EdtPass = (EditText) findViewById(R.id.EdtPass);
		ChkPass = (CheckBox) findViewById(R.id.ChkPass);
		BtoOk = (Button) findViewById(R.id.BtoSetOk);
		BtoCancel = (Button) findViewById(R.id.BtoSetCancel);
		// 5 is shown when no size has been saved yet.
		EdtSize.setText(String.valueOf(m_sp.getInt("uisize", 5)));
		ChkPass.setChecked(m_sp.getBoolean("bpass", false));
		EdtPass.setText(m_sp.getString("password", ""));
		BtoOk.setOnClickListener(this);
		BtoCancel.setOnClickListener(this);
		}

	public void onClick(View v)
		{
		if (v == BtoOk)
			{
			String size = EdtSize.getText().toString().trim();
			// An empty size is refused with a toast and the dialog stays open, because of the
			// return before finish.
			if (size.length() == 0)
				{
				Toast.makeText(SetDlg.this, "请输入字体大小。", Toast.LENGTH_LONG).show();
				return;
				}
			// All three values go through one editor and commit, which writes at once, so an
			// activity started right after this one reads the new values.
			m_sp.edit().putInt("uisize", Integer.parseInt(size))
					.putBoolean("bpass", ChkPass.isChecked())
					.putString("password", EdtPass.getText().toString()).commit();
			}
		// OK reaches this line after saving and Cancel reaches it directly, so Cancel leaves the
		// stored values untouched.
		finish();
		}
	}
