/*
 * Runs the registration screen: it shows the serial number or a registered marker, lets the user
 * copy the serial and paste a code, checks the code and reports the outcome to the calling
 * activity. The "reg" intent extra sets m_bFlag on entry and is written back on exit, so the
 * caller learns whether registration is in place. Close returns RESULT_CANCELED. On creation it
 * also checks the storage write permission, and a grant arriving later ends the activity with
 * main.Ret_ExitApp.
 */
package me.MelteNex.MianShou;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.InputStream;

public class SoftRegDlg extends Activity implements  OnClickListener {
	
	private Button BtoOk,BtoClose,BtoCopy,BtoPaste;
	private EditText EdtSer,EdtReg;
	private TextView TxtSoftReg;
	
	/**
	 * True when already registered, either from the "reg" extra or after a successful check in
	 * onClick; it decides what the two fields show and whether OK validates anything.
	 */
	private boolean m_bFlag;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.softreg);
        
        setTitle("灵犀面相手相 1.0.36");
        
        Intent i = getIntent();
        m_bFlag = i.getBooleanExtra("reg", false);    
        
        BtoOk = (Button)findViewById(R.id.BtoRegOk); 
        BtoClose = (Button)findViewById(R.id.BtoRegClose); 
        EdtSer = (EditText)findViewById(R.id.EdtSerNum);
		EdtReg = (EditText)findViewById(R.id.EdtRegNum);
        BtoCopy  = (Button)findViewById(R.id.BtoSerCopy);
        BtoPaste = (Button)findViewById(R.id.BtoRegPaste);
        
        BtoOk.setOnClickListener( this ); 
        BtoClose.setOnClickListener( this );
        BtoCopy.setOnClickListener(  this );
        BtoPaste.setOnClickListener( this ); 
        
        if( m_bFlag ) 
        {
        	 EdtSer.setText("已注册");
        	 EdtReg.setText("已注册");
        }else
        {
        	 // When unregistered the serial field holds main.m_chkSoft.Fsoftsn, which the Copy
        	 // button puts on the clipboard.
        	 EdtSer.setText( main.m_chkSoft.Fsoftsn);
        	 EdtReg.setText("");
        }
        TxtSoftReg = (TextView)findViewById(R.id.TxtSoftReg);
    	TxtSoftReg.setText("");
        
        UiSetTextSize();
        
        // If permission is missing, a request is started and the serial field is replaced by a
        // prompt; the user's answer arrives later in onRequestPermissionsResult.
        if(!CheckPhonePermission())
        {
        	EdtSer.setText("请打开需要的权限！");
        }
    }
        
    private void ShowText(int iid,TextView txt)
	{
		try(InputStream instream = SoftRegDlg.this.getResources().openRawResource(iid))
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
	
			
	 public void onClick( View view )
	 {
		 if( view ==BtoClose )
		 {
			 // RESULT_CANCELED tells the caller nothing changed.
			 setResult(RESULT_CANCELED);
			 finish();
		 }
		 // Copies whatever the serial field currently shows, using the plain-text clipboard API of
		 // android.text.ClipboardManager.
		 if( view ==BtoCopy  )
		 {
			 ClipboardManager cmb;
			 cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			 cmb.setText( EdtSer.getText().toString() );	 
			 Toast.makeText(SoftRegDlg.this, "系列号复制完成！",Toast.LENGTH_LONG).show();
		 }
		 if( view ==BtoPaste )
		 {
			 ClipboardManager cmb;
			 cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			 // An empty clipboard yields null and leaves the code field unchanged; pasted text is
			 // trimmed.
			 CharSequence clip = cmb.getText();
			 if( clip != null )
				 EdtReg.setText( clip.toString().trim() );
		 }
		 if( view ==BtoOk  )
		 {
			 // Already registered, so OK behaves like Close and returns RESULT_CANCELED.
			 if( m_bFlag )
			 {
				 setResult(RESULT_CANCELED);
				 finish();
			 }else  
			 //check注册码，存入文件
			 {
				 String sReg = EdtReg.getText().toString().trim();
				 // The trimmed code must be exactly 15 characters, all '0' to '9':
				 // "12345678901234a" passes the length test but fails at index 14 and returns with
				 // the screen still open, while a 14-digit code only shows a toast.
				 if(sReg.length() == 15)
				 {
					int n;
					for(n=0;n<15;n++)
					{
						if(sReg.charAt(n)<'0' || sReg.charAt(n)>'9')
						{
							Toast.makeText(SoftRegDlg.this, "请输入数字。",Toast.LENGTH_LONG).show();
							return;
						}
					}
					// Fregcode is set before the three checks, which take no arguments; && stops
					// at the first false, so WriteRegCode runs only when all three pass.
					main.m_chkSoft.Fregcode = sReg;
					if( main.m_chkSoft.ChkNumA()
						&& main.m_chkSoft.ChkNumB()
						&& main.m_chkSoft.ChkNumC()
					)	
					{
						main.m_chkSoft.WriteRegCode(sReg);
						m_bFlag = true;
						Toast.makeText(SoftRegDlg.this, "注册成功！",Toast.LENGTH_LONG).show();
					}
					// Ret_RegOk is returned whether or not registration succeeded; the "reg"
					// extra carries the outcome.
					Intent srit = getIntent();
					srit.putExtra("reg", m_bFlag);
					setResult(main.Ret_RegOk, srit);
					finish();
				 }else
					 Toast.makeText(SoftRegDlg.this, "请输入注册号。",Toast.LENGTH_LONG).show();
			 }
		 }
	 }
	 private void UiSetTextSize()
	 {
		SharedPreferences settings = getSharedPreferences( "xa_mianshou", Activity.MODE_PRIVATE);	
		int ui_textsize = settings.getInt("uisize",5);
		
		if(ui_textsize== 5)return;//大小为5时什么也不做
		
		TextView txtLB = (TextView) findViewById(R.id.TextViewXiLieHao);		 
		TextView txtRB = (TextView) findViewById(R.id.TextViewZhuCeHao); 

		txtLB.setTextSize(ui_textsize);
		txtRB.setTextSize(ui_textsize);
		
		
		TxtSoftReg.setTextSize(ui_textsize);
		BtoOk.setTextSize( ui_textsize);
		BtoClose.setTextSize(ui_textsize);
		EdtSer.setTextSize(ui_textsize);
		EdtReg.setTextSize(ui_textsize);
		BtoCopy.setTextSize( ui_textsize);
		BtoPaste.setTextSize(ui_textsize);
	 }
	 //判断是否有写SD权限
		private boolean CheckPhonePermission()
		{
			boolean haveWriteSD = false;
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
			{
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1314);
			} else
			{
				haveWriteSD = true;
			}
			return haveWriteSD;
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)//用户在授权框选择是否允许的事件处理
		{
			// 1314 is the request code passed to requestPermissions in CheckPhonePermission.
			if (requestCode == 1314) //存储
			{
				// If request is cancelled, the result arrays are empty.
				boolean flag = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
				// Denial only shows a toast and leaves the screen open; a grant finishes the
				// activity with main.Ret_ExitApp.
				if (!flag)
				{
					Toast.makeText(this, "没有开启存储权限，将影响软件注册！", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this, "已经开启存储权限，请重启软件！", Toast.LENGTH_LONG).show();
					Intent srit = getIntent();
					// Ret_ExitApp tells the caller that permission was just granted, and the toast asks
					// the user to restart.
					setResult(main.Ret_ExitApp, srit);
					finish();
				}
			}
		}
}
