/*
 * Shows a help screen whose text comes from the raw resource softreg, with one button that closes
 * the activity. onCreate loads the layout, fills the help view through ShowText, wires the button
 * and then applies the stored text size. UiSetTextSize resizes BtoClose and TxtHelp, so it has to
 * run after those fields are assigned.
 */
package me.MelteNex.MianShou;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.io.InputStream;

public class SoftHelpDlg extends Activity implements  OnClickListener  {
	private Button BtoClose;
	private TextView TxtHelp;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.softhelp);
		
		BtoClose = (Button)findViewById(R.id.BtoHelpOk);
		TxtHelp  = (TextView)findViewById(R.id.TxtHelp);
		
		ShowText(R.raw.softreg,TxtHelp);
		
		BtoClose.setOnClickListener( this );		
		UiSetTextSize();	
	}

	public void onClick( View view )
	{
		if( view ==BtoClose )
		{
			finish();
		}
	}//onClick
	
	/**
	 * Reads the whole resource into a byte array sized from available(), decodes it with the
	 * platform default charset and strips carriage returns so CRLF line ends show as single
	 * breaks; any exception puts a fixed error message into the view instead.
	 */
	private void ShowText(int iid,TextView txt)
	{
		try(InputStream instream = SoftHelpDlg.this.getResources().openRawResource(iid))
		{
			int len= instream.available(); //返回文件的字节长度
			len+=10;
			
			byte a[] = new byte[len];
			for(int n=len-1;n>=0;n--)
				a[n]=0;
			//读取文件中的数据到a[]中
			instream.read(a);
			String s = new String(a);
			s = s.replace("\r","");
			txt.setText(s);
		}
		catch(Exception e)
		{
				txt.setText("文件丢失，无法读取！"); 				
		}
	}	
	
	/**
	 * Reads the int "uisize" from the private preferences "xa_mianshou" (default 5); 5 keeps the
	 * layout's own sizes, any other value, e.g. 7, sets the five labels, the button and the help
	 * text to 7sp.
	 */
	private void UiSetTextSize()
	{
		SharedPreferences settings = getSharedPreferences( "xa_mianshou", Activity.MODE_PRIVATE);	
		int ui_textsize = settings.getInt("uisize",5);
		
		if(ui_textsize== 5)return;//大小为5时什么也不做
		
		TextView txt0 = (TextView) findViewById(R.id.TextViewShow0); 
		TextView txt1 = (TextView) findViewById(R.id.TextViewShow1); 
		TextView txt2 = (TextView) findViewById(R.id.TextViewShow2); 
		TextView txt3 = (TextView) findViewById(R.id.TextViewShow3); 
		TextView txt4 = (TextView) findViewById(R.id.TextViewShow4);
		
		txt0.setTextSize( ui_textsize);
		txt1.setTextSize( ui_textsize);
		txt2.setTextSize( ui_textsize);
		txt3.setTextSize( ui_textsize);
		txt4.setTextSize( ui_textsize);
		
		
		BtoClose.setTextSize(ui_textsize);
		TxtHelp.setTextSize( ui_textsize);
	}
	
}
