/*
 * Checks RsaUtil.encryptInChunks: 250 characters split by 100 give three chunks (100, 100, 50),
 * and an empty text gives null.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RsaUtilTest {

  @Test
  public void encryptInChunks_splitsEveryHundredCharacters() {
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < 250; i++) {
      text.append((char) ('a' + i % 26));
    }
    List<String> chunks = RsaUtil.encryptInChunks(text.toString());
    assertEquals(3, chunks.size());
    for (String chunk : chunks) {
      // Even the shorter last chunk decodes to 128 bytes, so every chunk is one full block.
      assertEquals(128, Base64.decode(chunk, Base64.DEFAULT).length);
    }
  }

  @Test
  public void encryptInChunks_emptyTextGivesNull() {
    assertNull(RsaUtil.encryptInChunks(""));
  }
}
