package app.lib.sys;

import java.io.FileNotFoundException;
import java.io.FileReader;

////////////////////////////////////////////////////////////////////////////
// Provide buffered access to a character stream encapsulating an external file.
////////////////////////////////////////////////////////////////////////////
public class BufferedFileReader extends BufferedCharReader {

/// <summary>
/// Open a buffered file reader on an external file using optional buffer sizing.
/// </summary>
/// 
/// <param name="filename">Full name and path of file to open</param>
/// <param name="size">Buffer size to use or 0 for default</param>
/// 
/// <exception cref="FileNotFoundException">Problem occurred opening file</exception>
public BufferedFileReader(String filename, int size) throws FileNotFoundException {
  // FileReader decodes with the platform default charset. A size of 0 or less lets
  // BufferedCharReader pick 8192 characters.
  super(new FileReader(filename), size);
}

/// <summary>
/// Open a file, returning null if it cannot be found.
/// </summary>
public static BufferedFileReader openOrNull(String filename, int size) {
  // Any FileNotFoundException yields null, including one for a file that exists but cannot be
  // opened.
  BufferedFileReader reader = null;

  try {
    reader = new BufferedFileReader(filename, size);
  } 
  catch (FileNotFoundException ignore) {
  }
  return reader;
}

/// <summary>
/// Open a file using default buffer sizing.
/// </summary>
/// 
/// <param name="filename">Full name and path of file to open</param>
/// 
/// <returns>The reader, or null if the file could not be found</returns>
public static BufferedFileReader open(String filename) {
  // 0 selects the default buffer size of 8192 characters.
  return openOrNull(filename, 0);
}

}
