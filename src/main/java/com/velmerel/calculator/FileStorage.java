package com.velmerel.calculator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileStorage {

  // The directory that files will be relative to
  File directory;

  // Directory should have value like context.getFilesDir()
  public FileStorage(File directory) {
    this.directory = directory;
  }

  /**
   * Every path is taken relative to directory.
   */
  private File resolve(String path) {
    return new File(this.directory, path);
  }

  // Return the String path to the file
  public String getFilePath(String path) {
    return resolve(path).getPath();
  }

  // Create the necessary directories to write this file.
  public void ensureParentDirs(String path) {
    File file = resolve(path);
    file.getParentFile().mkdirs();
  }

  // Return the File Contents as a String
  public String readFile(String path) {
    // Any IOException, including a missing file, yields an empty string.
    try {
      FileInputStream fis = new FileInputStream(resolve(path));
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      byte[] readBuffer = new byte[1024];
      int n;
      while ((n = fis.read(readBuffer)) != -1) {
        buffer.write(readBuffer, 0, n);
      }
      fis.close();
      return buffer.toString();
    } catch(IOException e) {
      return "";
    }
  }
}
