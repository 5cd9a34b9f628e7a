package me.MelteNex.MianShou;

import android.content.Context;
import android.provider.Settings;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

/**
 * Registration state: Fsoftsn is this device's serial and Fregcode the 15-digit code kept in the
 * registration file. ChkNumA, ChkNumB and ChkNumC each check one five-digit part of the code
 * against the serial.
 */
public class CSoftReg
	{
	public String Fsoftsn = "", Fregcode = "";
	private Context m_context;
	private String m_regfile;

	public CSoftReg(Context context)
		{
		m_context = context;
		}

	/**
	 * Reads the serial from ANDROID_ID ("" when the device gives none) and the code from regfile
	 * ("" when there is none).
	 */
	public void Create(String regfile)
		{
		m_regfile = regfile;
		Fsoftsn = Settings.Secure.getString(m_context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (Fsoftsn == null)
			Fsoftsn = "";
		try (FileInputStream in = new FileInputStream(regfile))
			{
			byte a[] = new byte[in.available()];
			in.read(a);
			Fregcode = new String(a).trim();
			}
		catch (IOException e)
			{
			Fregcode = "";
			}
		}

	public boolean ChkNumA()
		{
		return ChkNum(0);
		}

	public boolean ChkNumB()
		{
		return ChkNum(1);
		}

	public boolean ChkNumC()
		{
		return ChkNum(2);
		}

	/**
	 * Part n holds digits 5n to 5n+4. It belongs to the serial when the SHA-1 digest of the
	 * serial, the part's letter and its digits begins with a zero byte.
	 */
	private boolean ChkNum(int n)
		{
		if (Fsoftsn.length() == 0 || !Fregcode.matches("[0-9]{15}"))
			return false;
		try
			{
			String part = Fsoftsn + (char) ('A' + n) + Fregcode.substring(5 * n, 5 * n + 5);
			return MessageDigest.getInstance("SHA-1").digest(part.getBytes("UTF-8"))[0] == 0;
			}
		catch (Exception e)
			{
			return false;
			}
		}

	/**
	 * Writes the code into the registration file, so that the next start reads it.
	 */
	public void WriteRegCode(String code)
		{
		try (FileOutputStream out = new FileOutputStream(m_regfile))
			{
			out.write(code.getBytes());
			}
		catch (IOException e)
			{
			}
		}
	}
