package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SmokeTest {
    @Test
    public void splashToMenu() throws Exception {
        Phone.start("http://127.0.0.1:1/");
        assertTrue(Phone.waitScreen(18, 3000));
        Phone.press(Phone.RIGHT_SOFT);
        assertTrue(Phone.waitScreen(10, 8000));
    }
}
