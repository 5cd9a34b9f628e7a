package me.MelteNex.MianShou;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Asks for the start-up password that SetDlg saved. The result stays main.Ret_PassWord_Error
 * until the right one is given, so leaving by Back ends the app too.
 */
public class InputPassDlg extends Activity implements View.OnClickListener
	{
	private EditText EdtPassWord;
	private Button BtoOk;

	public void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputpass);
		EdtPassWord = (EditText) findViewById(R.id.EdtPassWord);
		BtoOk = (Button) findViewById(R.id.BtoPassOk);
		BtoOk.setOnClickListener(this);
		setResult(main.Ret_PassWord_Error);
		}

	public void onClick(View v)
		{
		String pass = getSharedPreferences("xa_mianshou", MODE_PRIVATE).getString("password", "");
		if (EdtPassWord.getText().toString().equals(pass))
			setResult(main.Ret_PassWord_Ok);
		finish();
		}
	}
