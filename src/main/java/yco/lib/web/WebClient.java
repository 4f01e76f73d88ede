package yco.lib.web;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.lib.sys.Log;
import app.lib.sys.StringCharReader;
import app.lib.sys.TokenReader;

/**
 * Fetches the text a URL answers with over HTTP.
 */
public final class WebClient
{
	private WebClient()
	{
	}

	/**
	 * Reads the whole body of a GET request as UTF-8 text.
	 * @param timeout connect and read timeout in milliseconds
	 * @return a pooled reader over the text, which the caller releases, or null when the request
	 * failed (logged to log)
	 */
	public static TokenReader fetch(String url, int timeout, Log log)
	{
		HttpURLConnection connection = null;
		try
		{
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			try
			{
				while ((count = in.read(buffer)) > 0)
				{
					body.write(buffer, 0, count);
				}
			}
			finally
			{
				in.close();
			}
			return StringCharReader.fromString(body.toString("UTF-8"));
		}
		catch (Exception x)
		{
			if (log.isDebugEnabled()) log.warn("Fetch [" + url + "] failed: " + x);
			return null;
		}
		finally
		{
			if (connection != null) connection.disconnect();
		}
	}
}
