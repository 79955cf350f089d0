package com.zalneno.android.teere.csv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the ';'-separated CSV files of the assets.
 */
public class CsvFileHelper {

	private static final String SEPARATOR = ";";

	/**
	 * Reads the whole stream as UTF-8, one entry per line, then closes it.
	 */
	public static List<String> readStream(InputStream is) throws IOException {
		List<String> lines = new ArrayList<String>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		} finally {
			reader.close();
		}
		return lines;
	}

	/**
	 * Splits one line into its fields; empty fields are kept, so "a;;b" gives "a", "" and "b".
	 */
	public static List<String> cutterSeparator(String line) {
		return Arrays.asList(line.split(SEPARATOR, -1));
	}
}
