/*
 * Lists the entries of R.array.menu as plain rows and finishes with a result code of
 * main.Ret_Cus_Menu_One plus the tapped row's index, so each entry is told apart only by its
 * offset.
 */
package me.MelteNex.MianShou;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists R.array.menu and returns main.Ret_Cus_Menu_One plus the picked index as its result.
 */
public class CusMenuDlg extends ListActivity
	{
	public void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		setListAdapter(ArrayAdapter.createFromResource(this, R.array.menu,
				android.R.layout.simple_list_item_1));
		}

	protected void onListItemClick(ListView l, View v, int position, long id)
		{
		// Row 2 gives Ret_Cus_Menu_One + 2, so reordering R.array.menu changes which code each
		// entry sends.
		setResult(main.Ret_Cus_Menu_One + position);
		finish();
		}
	}
