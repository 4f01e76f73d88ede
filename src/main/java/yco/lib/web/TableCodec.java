package yco.lib.web;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.lib.db.ATable;
import app.lib.db.Column;
import app.lib.db.ColumnList;
import app.lib.sys.CSystem;
import app.lib.sys.LoggedObject;

/**
 * Byte form of a table and its current row: UTF-8 text holding the table's class name, a line
 * break, then the values of all its columns as ATable.toValuesSql writes them and readValues
 * reads them back.
 */
public final class TableCodec
{
	private TableCodec()
	{
	}

	public static ATable readTable(InputStream in) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[512];
		int count;
		while ((count = in.read(buffer)) > 0)
		{
			bytes.write(buffer, 0, count);
		}
		String text = bytes.toString("UTF-8");
		int eol = text.indexOf('\n');
		ATable table = (ATable) CSystem.createDefaultInstance(
			Class.forName(text.substring(0, eol)), LoggedObject.getSharedLogger());
		table.readValues(text.substring(eol + 1), columnsOf(table));
		return table;
	}

	public static void writeTable(OutputStream out, ATable table) throws Exception
	{
		String text = table.getClass().getName() + '\n' + table.toValuesSql(columnsOf(table));
		out.write(text.getBytes("UTF-8"));
	}

	private static Column[] columnsOf(ATable table)
	{
		ColumnList list = table.getColumns();
		Column[] cols = new Column[list.size()];
		for (int i = 0; i < cols.length; i++)
		{
			cols[i] = list.getColumnDef(i);
		}
		return cols;
	}
}
