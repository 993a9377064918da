// A stand-in for the app's server: the captcha the server may ask for before it sends an OTP code: off unless Store.captchaTimeoutSeconds
// is above 0; then each picture carries a JSESSIONID session whose digits the OTP check must repeat.
package stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import javax.imageio.ImageIO;

import static stubserver.StubServer.error;

final class CaptchaApi {
    private CaptchaApi() {}

    static void register(StubServer s, Store st) {
        s.on("GET", "/api/user/captcha/settings", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("type", st.captchaTimeoutSeconds > 0 ? "SIMPLE" : "NONE");
            o.addProperty("needRegister", st.captchaTimeoutSeconds > 0);
            o.addProperty("needChangePassword", st.captchaTimeoutSeconds > 0);
            o.addProperty("timeout", st.captchaTimeoutSeconds);
            r.json(o);
        });

        s.on("GET", "/api/user/captcha", r -> {
            String answer = String.valueOf(ThreadLocalRandom.current().nextInt(10000, 100000));
            String session = UUID.randomUUID().toString();
            st.captchas.put(session, answer);
            BufferedImage img = new BufferedImage(160, 60, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 160, 60);
            g.setColor(Color.BLACK);
            g.drawString(answer, 50, 35);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            r.ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
            r.raw("image/png", png.toByteArray());
        });
    }

    /** With the captcha on, an OTP request must carry the answer of its session's picture (used once). */
    static void check(StubServer.Req r, Store st) {
        if (st.captchaTimeoutSeconds <= 0) return;
        String cookie = r.header("Cookie");
        String session = cookie == null ? null : cookie.replaceFirst("^.*JSESSIONID=([^;]+).*$", "$1");
        String answer = session == null ? null : st.captchas.remove(session);
        if (answer == null || !answer.equals(r.q("captcha-response"))) {
            throw new StubServer.Fail(400, error("BAD_REQUEST", 15, "Wrong captcha"));
        }
    }
}
