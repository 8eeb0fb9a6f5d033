// Stand-in of the app's REST server: video upload signatures (source/video/signature), and of the
// video cloud's upload that the app's TXUGCPublish performs: a multipart POST to /vod/upload of
// signature, customId, fileName, video and cover (optional), kept in the Store's uploads.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

final class VideoUploadApi {
    private VideoUploadApi() {
    }

    static void register(StubServer s) {
        s.on("GET", "source/video/signature", req -> {
            String signature = UUID.randomUUID().toString().replace("-", "");
            s.store().videoSignatures.add(signature);
            return StubServer.obj("signature", new JsonPrimitive(signature));
        });
    }

    /** Takes one video upload; answers {code, message, data: {fileId, videoUrl, coverUrl}}, code 0 on success. */
    static void upload(StubServer s, HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = UploadApi.parts(ex.getRequestBody().readAllBytes(),
                type == null ? "" : type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        byte[] signature = parts.get("signature");
        byte[] video = parts.get("video");
        byte[] cover = parts.get("cover");
        JsonObject body = new JsonObject();
        int status = 200;
        synchronized (s.store()) {
            Store st = s.store();
            if (signature == null || !st.videoSignatures.contains(new String(signature, StandardCharsets.UTF_8).trim())) {
                status = 403;
                body.addProperty("code", 1004);
                body.addProperty("message", "签名无效");
            } else if (video == null || video.length == 0) {
                status = 400;
                body.addProperty("code", 1001);
                body.addProperty("message", "没有视频文件");
            } else {
                String fileId = String.valueOf(st.nextFileId++);
                String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
                JsonObject data = new JsonObject();
                data.addProperty("fileId", fileId);
                st.uploads.put("vod/" + fileId + ".mp4", video);
                data.addProperty("videoUrl", base + "vod/" + fileId + ".mp4");
                if (cover != null && cover.length > 0) {
                    st.uploads.put("vod/" + fileId + ".jpg", cover);
                    data.addProperty("coverUrl", base + "vod/" + fileId + ".jpg");
                } else {
                    data.addProperty("coverUrl", "");
                }
                body.addProperty("code", 0);
                body.addProperty("message", "ok");
                body.add("data", data);
            }
        }
        StubServer.reply(ex, status, body);
    }
}
