// Part of the stand-in for the app's backend (see BackendServer): FAQ types and items (data.json), the e-mail
// feedback form, the feedback chat (answers come from tests through BackendServer.reply; an empty chat opens with
// the FAQ items as quick questions, and an asked one adds its question and answer), upload slots standing in for
// pre-signed storage URLs, and log upload. Tests read BackendServer.feedback, .logs and .uploads.
package server;

import static server.Channels.list;
import static server.Channels.num;

import java.net.URLConnection;
import java.util.*;
import server.BackendServer.Fail;
import server.BackendServer.Raw;
import server.Model.User;

final class Help {
    private static final int PAGE = 20, QUESTIONS_SHOWN = 3;

    /** The quick questions of the chat: every FAQ item (id, question, answer). */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> questions(BackendServer s) {
        return list(s, "faq_types").stream().flatMap(t -> ((List<Map<String, Object>>) t.get("items")).stream()).toList();
    }

    /** Page 1 holds the newest messages; each page lists them newest first (the chat shows a reversed list). */
    private static List<Map<String, Object>> page(User u, int page) {
        int end = u.chats.size() - (Math.max(page, 1) - 1) * PAGE;
        u.unread = 0;
        List<Map<String, Object>> chats = end <= 0 ? new ArrayList<>() : new ArrayList<>(u.chats.subList(Math.max(0, end - PAGE), end));
        Collections.reverse(chats);
        return chats;
    }

    static void routes(BackendServer s) {
        s.on("GET", "api/faq-types", r -> list(s, "faq_types").stream().map(t -> Model.pick(t, "id", "name", "slug")).toList());
        s.on("GET", "api/faq-by-type/{}", r -> list(s, "faq_types").stream().filter(t -> num(t, "id") == Integer.parseInt(r.p(1)))
                .findFirst().orElseThrow(() -> new Fail(108, "no such FAQ type")).get("items"));
        s.on("POST", "api/feedback", r -> {
            if (!r.f("email").contains("@") || r.f("content").isEmpty()) throw new Fail(102, "an e-mail address and a message are needed");
            User u = r.user();
            s.feedback.add(Model.map("email", r.f("email"), "content", r.f("content"), "user_id", u == null ? 0 : u.id));
            return null;
        });
        s.on("GET", "api/v2/feedback/chat-list", r -> {
            User u = r.auth();
            if (u.chats.isEmpty()) {
                Map<String, Object> list = Model.chat(s, u, "admin", "", "qlist");
                list.put("content_object", Model.map("show", QUESTIONS_SHOWN, "data", questions(s)));
                u.chats.add(list);
            }
            return page(u, r.i("page"));
        });
        s.on("POST", "api/v2/feedback/chat-and-list", r -> {
            User u = r.auth();
            if (r.f("content_type").equals("qid")) {
                Map<String, Object> q = questions(s).stream().filter(x -> String.valueOf(num(x, "id")).equals(r.f("content"))).findFirst()
                        .orElseThrow(() -> new Fail(102, "no such question"));
                u.chats.add(Model.chat(s, u, "user", (String) q.get("question"), "text"));
                u.chats.add(Model.chat(s, u, "admin", (String) q.get("answer"), "text"));
                return page(u, 1);
            }
            if (r.f("content").isEmpty() || !List.of("text", "image").contains(r.f("content_type"))) throw new Fail(102, "empty message or unknown type");
            u.chats.add(Model.chat(s, u, "user", r.f("content"), r.f("content_type")));
            return page(u, 1);
        });
        s.on("GET", "api/feedback-chat/{}/upload-file-url", r -> {
            if (!r.f("file_extension").matches("[A-Za-z0-9]{1,5}")) throw new Fail(102, "bad file extension");
            String key = r.p(1) + "/" + UUID.randomUUID() + "." + r.f("file_extension").toLowerCase();
            s.uploads.put(key, new byte[0]);
            return Map.of("aws_upload_url", r.base() + "/uploads/" + key, "file_url", r.base() + "/files/" + key);
        });
        s.on("PUT", "uploads/{}/{}", r -> {
            String key = r.p(1) + "/" + r.p(2);
            if (!s.uploads.containsKey(key)) return new Raw(403, "text/plain", "no such upload slot".getBytes());
            s.uploads.put(key, r.body);
            return new Raw(200, "text/plain", new byte[0]);
        });
        s.on("GET", "files/{}/{}", r -> {
            byte[] file = s.uploads.get(r.p(1) + "/" + r.p(2));
            if (file == null || file.length == 0) throw new Fail(404, "no such file");
            return new Raw(200, Objects.toString(URLConnection.guessContentTypeFromName(r.p(2)), "application/octet-stream"), file);
        });
        s.on("POST", "api/logs", r -> {
            if (r.f("content").isEmpty()) throw new Fail(102, "empty log");
            s.logs.add(r.f("content"));
            return null;
        });
    }
}
