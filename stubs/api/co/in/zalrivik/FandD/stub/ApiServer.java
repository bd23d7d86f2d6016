/*
 * Serves a small JSON API over HTTP from an in-memory copy of seed.json. start() binds a JDK
 * HttpServer whose one root context sends every request to handle(). handle() serves any earlier
 * uploaded file by its path; otherwise it parses the form or multipart body into the field q and
 * dispatches on the path in answer(). answer() reads and edits the arrays of db and builds replies
 * through the shape helpers, which use the shared list, paging and distance helpers. Every helper
 * that calls p() reads q, so it only gives request values while handle(), which is synchronized,
 * is running.
 */
package co.in.zalrivik.FandD.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stands in for the app's REST back end (the paths of Services/ApiInterface), which can't be had
 * here. It answers on 127.0.0.1 from seed.json beside it, with state kept in memory: every start()
 * begins afresh from the seed. Lists go nearest first (haversine km from the posted latitude and
 * longitude) and are paged by page/limit. Answers are HTTP 200 (500 for a fault of its own) in the
 * JSON shapes of the app's response classes: success "y" or "n", meta 200 or 400, msg.
 */
public class ApiServer {

    private static final Gson GSON = new Gson();
    private final HttpServer server;
    /**
     * The whole seed as one object of named arrays; requests change it in place, so edits last
     * until a new server is started.
     */
    private final JsonObject db;
    /**
     * Raw bytes of each uploaded file, keyed by its path without the leading slash, such as
     * uploads/image1.jpg.
     */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /**
     * Fields of the request in hand, set by handle() before answer() runs and read through p().
     */
    private Map<String, List<String>> q;

    private ApiServer(HttpServer server) {
        this.server = server;
        // A missing seed.json leaves a null stream, and the constructor then throws.
        db = JsonParser.parseReader(new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts a server with fresh seed data on 127.0.0.1; port 0 takes a free port. */
    public static ApiServer start(int port) {
        ApiServer api;
        try {
            // Backlog 0 asks for the system default; an IOException such as a port in use is
            // rethrown unchecked.
            api = new ApiServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // One context for every path, because answer() dispatches on the path itself.
        api.server.createContext("/", api::handle);
        api.server.start();
        return api;
    }

    public int port() {
        // Reads the bound port, so after start(0) it gives the port the system chose.
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        // Uses the port in the first argument, else 8080, prints the base URL and leaves the
        // server running.
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        // Drops the leading slash, so /get_shop becomes get_shop and upload paths match the keys
        // of uploads.
        String path = ex.getRequestURI().getPath().substring(1);
        // A path naming an uploaded file is answered with its bytes, whatever the method or body.
        byte[] out = uploads.get(path);
        int status = 200;
        if (out == null) {
            JsonObject answer;
            try {
                q = parse(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
                answer = answer(path);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                answer = reply(false, e.toString());
            }
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            // Only JSON answers get a Content-Type; uploaded files go out without one.
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        }
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /**
     * Form fields (repeated keys kept in order) or multipart parts. Retrofit sends an @Part String
     * through Gson, so a JSON part is read as JSON ("\"abc\"" gives abc); a file part is kept under
     * uploads/, served back on GET, and its URL given as the value.
     */
    private Map<String, List<String>> parse(String type, byte[] body) {
        Map<String, List<String>> m = new HashMap<>();
        // ISO-8859-1 maps each byte to one char, so a file part can be cut as text and turned back
        // into the same bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (type != null && type.startsWith("multipart/")) {
            // Takes the boundary parameter, quoted or not: boundary=abc gives the separator --abc.
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : text.split(boundary)) {
                int split = part.indexOf("\r\n\r\n");
                // The preamble and the closing -- piece have no blank line after headers and are
                // skipped.
                if (split < 0) continue;
                String head = part.substring(0, split);
                // The value ends before the CRLF that precedes the next boundary; max keeps a
                // too-short part to an empty value instead of a negative range.
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                // (?s) lets the match cross header lines to reach the name parameter.
                String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    // Files are numbered by the uploads kept so far, so the first is
                    // uploads/image1.jpg, always named .jpg.
                    String file = "uploads/image" + (uploads.size() + 1) + ".jpg";
                    uploads.put(file, value.getBytes(StandardCharsets.ISO_8859_1));
                    value = url() + file;
                } else {
                    // Text parts are decoded again from their raw bytes as UTF-8.
                    value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    // getAsString unwraps a JSON string; a JSON object or array throws, which
                    // handle() turns into a 500.
                    if (head.toLowerCase(Locale.ROOT).contains("json")) value = JsonParser.parseString(value).getAsString();
                }
                m.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        } else if (!text.isEmpty()) {
            // URL-encoded pairs: a=1&a=2 gives a -> [1, 2], and a key with no = gets an empty
            // string.
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                m.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                        .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return m;
    }

    private JsonObject answer(String path) {
        // Looked up for every path; either is null when its field is empty or no row matches.
        JsonObject user = find("users", "user_id", p("user_id"));
        JsonObject shop = find("shops", "shop_id", p("shop_id"));
        switch (path) {
            case "near_by_locations":
                // An empty category means no filter; list() then pages the shops, which shops()
                // has already put nearest first.
                return list(shops(s -> p("category").isEmpty() || has(s, "categories", p("category"))), this::shop,
                        "shops", "No more shops near you");
            case "get_encounter_by_platinum":
                return list(shops(s -> has(s, "classifications", p("classification_id"))
                        && str(s, "shop_plan").equals("platinum")), this::shop, "shops", "No platinum shops here");
            case "get_encounters":
                return list(shops(s -> p("category_id").isEmpty() || has(s, "classifications", p("category_id"))),
                        this::shop, "shops", "No shops available");
            case "classification":
                return list(shops(s -> has(s, "classifications", p("shop_type"))), this::shop, "shops",
                        "No shops in this classification");
            case "search_shop": {
                // list() nests the rows as data.data; this lifts the array straight under data and
                // forces success to y, keeping the no-match msg when nothing matched.
                JsonObject r = list(shops(this::matches), this::searchRow, "data", "No shops match your search");
                r.add("data", r.getAsJsonObject("data").get("data"));
                return set(r, "success", "y");
            }
            case "classification_list": {
                List<JsonObject> page = page(all("classifications").stream()
                        .filter(c -> str(c, "type").equals(p("type"))).collect(Collectors.toList()), 10);
                JsonObject r = reply(!page.isEmpty(), page.isEmpty() ? "No more classifications" : "Classifications");
                // Each row is a copy with shopcount, the number of shops listing its id, so seed
                // rows stay unchanged.
                r.add("data", obj("classification", array(page, c -> set(c.deepCopy(), "shopcount",
                        String.valueOf(shops(s -> has(s, "classifications", str(c, "id"))).size())))));
                return r;
            }
            case "near_by_events":
                // An event whose shop is missing gets distance 0 and so sorts first.
                return list(all("events").stream().sorted(Comparator.comparingDouble(e -> km(shopOf(e))))
                        .collect(Collectors.toList()), this::event, "shops", "No more events near you");
            case "near_by_offers":
                return list(all("offers").stream().sorted(Comparator.comparingDouble(o -> km(shopOf(o))))
                        .collect(Collectors.toList()), this::offer, "shops", "No more offers near you");
            case "get_shop":
                return shop == null ? reply(false, "Shop not found")
                        : data(reply(true, "Shop details"), obj("shops", shop(shop)));
            case "user_login": {
                // The email is matched case-insensitively by where(), the password exactly.
                JsonObject u = find("users", "user_email", p("email"));
                return u == null || !str(u, "password").equals(p("password"))
                        ? reply(false, "Invalid email or password") : data(reply(true, "Welcome back"), obj("user", user(u)));
            }
            case "forget_password":
                return find("users", "user_email", p("email")) == null ? reply(false, "This email is not registered")
                        : reply(true, "A link to reset your password was sent to " + p("email"));
            case "create_user": {
                if (p("email").isEmpty() || p("password").isEmpty()) return reply(false, "Email and password are required");
                if (find("users", "user_email", p("email")) != null) return reply(false, "This email is already registered");
                // The id is the user count plus one: with 3 users the new one gets 4.
                JsonObject u = new JsonObject();
                set(u, "user_id", String.valueOf(all("users").size() + 1));
                set(u, "user_name", p("username"));
                set(u, "user_email", p("email"));
                set(u, "password", p("password"));
                set(u, "user_phone_number", p("phone"));
                set(u, "user_birthday", p("birthday"));
                set(u, "user_address", "");
                set(u, "user_image", p("image"));
                set(u, "user_created_on", LocalDate.now().toString());
                set(u, "user_status", "1");
                set(u, "user_token", UUID.randomUUID().toString());
                // Added to the live db, so a later user_login finds it.
                db.getAsJsonArray("users").add(u);
                return data(reply(true, "Registered successfully"), obj("user", user(u)));
            }
            case "update_password": {
                // Checks run in order, user, old password, confirmation, length of at least 6, and
                // the first failure gives the reply.
                JsonObject r = user == null ? reply(false, "User not found")
                        : !str(user, "password").equals(p("oldpassword")) ? reply(false, "Old password is wrong")
                        : !p("newpassword").equals(p("confirmpassword")) ? reply(false, "Confirm password and new password must be same")
                        : p("newpassword").length() < 6 ? reply(false, "Password should be minimum 6 characters long")
                        : reply(true, "Password changed");
                // Only a passing check changes the stored password.
                if (str(r, "success").equals("y")) set(user, "password", p("newpassword"));
                // The reply carries its text under message as well as msg.
                return set(r, "message", str(r, "msg"));
            }
            case "profile": {
                if (user == null) return reply(false, "User not found");
                JsonObject u = user(user);
                u.addProperty("total_reviews", mine("reviews").size());
                u.addProperty("total_messages", mine("messages").size());
                u.addProperty("total_favorites", mine("favorites").size());
                u.addProperty("total_following", mine("follows").size());
                return data(reply(true, "Profile"), obj("user", u));
            }
            case "update_profile":
                if (user == null) return reply(false, "User not found");
                // Empty fields keep the stored values, so a field cannot be cleared here.
                if (!p("user_phone_number").isEmpty()) set(user, "user_phone_number", p("user_phone_number"));
                if (!p("user_birthday").isEmpty()) set(user, "user_birthday", p("user_birthday"));
                if (!p("image").isEmpty()) set(user, "user_image", p("image"));
                return data(reply(true, "Profile updated"), obj("user", user(user)));
            case "add_favorite":
            case "remove_favorite":
            case "add_followers":
            case "remove_followers": {
                if (user == null || shop == null) return reply(false, user == null ? "Please log in first" : "Shop not found");
                // Paths with favorite use the favorites array; the follower paths use follows.
                String table = path.contains("favorite") ? "favorites" : "follows";
                // The user's row for this shop goes first, so add never leaves a duplicate and
                // remove needs no more.
                drop(table, "shop_id");
                if (path.startsWith("add")) db.getAsJsonArray(table).add(obj("user_id", p("user_id"), "shop_id", p("shop_id")));
                return reply(true, (path.startsWith("add") ? "Added to " : "Removed from ")
                        + (table.equals("favorites") ? "favourites" : "followed shops"));
            }
            case "favorite":
                return mineList("favorites", "shops", "No favourites yet");
            case "user_follow_shops":
                return mineList("follows", "shop", "You follow no shops yet");
            case "followers":
                return shop == null ? reply(false, "Shop not found") : data(reply(true, "Followers"), obj("followers",
                        array(where("follows", "shop_id", p("shop_id")), f -> follower(find("users", "user_id", str(f, "user_id"))))));
            case "add_review": {
                // A missing or non-numeric rating counts as 0, which the check below refuses;
                // values above 0 up to 5 pass.
                float rating = p("rating").matches("[0-9.]+") ? Float.parseFloat(p("rating")) : 0;
                if (user == null || shop == null) return reply(false, user == null ? "Please log in first" : "Shop not found");
                if (rating <= 0 || rating > 5) return reply(false, "Please rate from 1 to 5 stars");
                // The rating is stored as the float's text, so 4 becomes 4.0.
                db.getAsJsonArray("reviews").add(obj("review_id", String.valueOf(all("reviews").size() + 1), "user_id", p("user_id"),
                        "shop_id", p("shop_id"), "rating", String.valueOf(rating), "comment", p("comment")));
                return reply(true, "Thanks for your review");
            }
            case "all_review":
                return data(reply(true, "Reviews"), obj("allreview", array(where("reviews", "shop_id", p("shop_id")), r -> {
                    JsonObject u = find("users", "user_id", str(r, "user_id"));
                    return obj("user_id", str(r, "user_id"), "name", str(u, "user_name"), "image", str(u, "user_image"),
                            "rating", str(r, "rating"), "comment", str(r, "comment"));
                })));
            case "user_review":
                return data(reply(true, "Reviews"), obj("review", array(mine("reviews"), r -> {
                    JsonObject s = shopOf(r);
                    return obj("shop", str(s, "shop_name"), "shop_image", image(s), "rating", str(r, "rating"), "comment", str(r, "comment"));
                })));
            case "user_event_participation": {
                if (user == null || find("events", "event_id", p("event_id")) == null)
                    return reply(false, user == null ? "Login to join the event" : "Event not found");
                // The user's earlier answer for this event is replaced, not kept beside the new
                // one.
                drop("participation", "event_id");
                db.getAsJsonArray("participation").add(obj("user_id", p("user_id"), "event_id", p("event_id"), "user_interested", p("user_interested")));
                return reply(true, p("user_interested").equals("1") ? "You have joined the event" : "Marked as not interested");
            }
            case "message_list": {
                List<JsonObject> rows = mine("messages");
                // Copies, so nothing the reply builder adds can change db.
                return data(reply(!rows.isEmpty(), rows.isEmpty() ? "No messages" : "Messages"), obj("messages", array(rows, JsonObject::deepCopy)));
            }
            default:
                return reply(false, "Unknown path " + path);
        }
    }

    // ---- the shapes the app reads ----

    /** One shop with the keys of ShopNearByAPI, ShopDetailsAPI, EncounterAPI, FavouriteAPI, FollowerAPI and ClassificationDetailAPI. */
    private JsonObject shop(JsonObject s) {
        // Works on a copy; the seed row keeps its categories and classifications arrays.
        JsonObject o = s.deepCopy();
        String id = str(s, "shop_id");
        List<JsonObject> reviews = where("reviews", "shop_id", id);
        double rating = rating(s);
        List<JsonObject> events = where("events", "shop_id", id);
        o.remove("categories");
        o.remove("classifications");
        // The classifications array joined by commas: ["2","5"] gives 2,5.
        o.addProperty("shop_classification", String.join(",", GSON.fromJson(s.get("classifications"), String[].class)));
        // Locale.US keeps the decimal point a dot: 3.456 km gives 3.46.
        o.addProperty("shop_distance", String.format(Locale.US, "%.2f", km(s)));
        o.addProperty("rating", rating);
        // The average rounded to whole stars: 3.5 gives 4.
        o.addProperty("user_rating", Math.round(rating));
        // The same review count goes out as a string here and as a number below, for different
        // response classes.
        o.addProperty("shop_reviews_count", String.valueOf(reviews.size()));
        o.addProperty("shop_review", reviews.size());
        o.add("shop_reviews", array(reviews, r -> obj("review_id", str(r, "review_id"), "rating", str(r, "rating"), "comment", str(r, "comment"))));
        o.addProperty("shop_followers", where("follows", "shop_id", id).size());
        o.add("shop_image", s.get("shop_images"));
        o.add("shop_events", array(events, this::event));
        o.add("shop_event_image", array(events, e -> obj("image_url", str(e, "event_image"))));
        o.add("shop_promotion_image", array(all(s.getAsJsonArray("shop_promotions")), p -> obj("image_url", str(p, "image"))));
        // Every shop gets the same working_hours and shop_controls, read from the top level of db.
        o.add("working_hours", db.get("working_hours"));
        o.add("shop_controls", db.get("shop_controls"));
        // Y only when the posted user_id has a row for this shop; no user_id gives N.
        o.addProperty("us_fav", where("favorites", "shop_id", id).stream().anyMatch(this::isMine) ? "Y" : "N");
        o.addProperty("us_flow", where("follows", "shop_id", id).stream().anyMatch(this::isMine) ? "Y" : "N");
        return o;
    }

    /** SearchAPI.Datum: the shop's plain fields, its first image and whole-km distance. */
    private JsonObject searchRow(JsonObject s) {
        JsonObject o = new JsonObject();
        // Copies only primitive fields, leaving out arrays such as shop_images.
        s.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive()).forEach(e -> o.add(e.getKey(), e.getValue()));
        o.addProperty("shop_image", image(s));
        // Whole kilometres: 2.6 km gives 3.
        o.addProperty("distance", Math.round(km(s)));
        o.addProperty("user_rating", Math.round(rating(s)));
        return o;
    }

    /** An event at its shop, with the keys of DAOEvents.Shop and ShopDetailsAPI.Shop_event. */
    private JsonObject event(JsonObject e) {
        JsonObject s = shopOf(e);
        // Adds the shop's place under event_ keys plus image, taken from the event's image.
        return at(e.deepCopy(), s, "event_", "image", str(e, "event_image"));
    }

    /** DAOOffers.Shop; its keys "offer_discount " and "offer_city " end in a space. */
    private JsonObject offer(JsonObject o) {
        JsonObject s = shopOf(o);
        return at(o.deepCopy(), s, "offer_", "offer_shop_name", str(s, "shop_name"), "offer_discount ", str(o, "offer_discount"));
    }

    /** Adds the shop's place and contact under the prefix, plus the given key/value pairs. */
    private JsonObject at(JsonObject o, JsonObject s, String pre, String... more) {
        // Pairs of key suffix and shop field; both city and "city " are filled from shop_city.
        String[] from = {"address", "shop_address", "street", "shop_address", "city", "shop_city", "city ", "shop_city",
                "zipcode", "shop_postal_code", "state", "shop_state", "country", "shop_country", "website", "shop_website",
                "contactno", "shop_phone", "latitude", "shop_latitude", "longitude", "shop_longitude"};
        for (int i = 0; i < from.length; i += 2) o.addProperty(pre + from[i], str(s, from[i + 1]));
        o.addProperty(pre + "distance", String.format(Locale.US, "%.2f", km(s)));
        // Extra pairs go last, so one that shares a name with a prefixed key wins.
        for (int i = 0; i < more.length; i += 2) o.addProperty(more[i], more[i + 1]);
        return o;
    }

    /** The user without the password, with the number of favourites. */
    private JsonObject user(JsonObject u) {
        JsonObject o = u.deepCopy();
        // The password never leaves in a user reply.
        o.remove("password");
        o.addProperty("user_favorite", String.valueOf(where("favorites", "user_id", str(u, "user_id")).size()));
        return o;
    }

    /** FollowerListAPI.Follower: the follower and their latest review of the shop. */
    private JsonObject follower(JsonObject u) {
        List<JsonObject> rs = where("reviews", "shop_id", p("shop_id"));
        rs.removeIf(r -> !str(r, "user_id").equals(str(u, "user_id")));
        // The latest review is the last one stored by this user for the shop; none gives empty
        // rating and comment.
        JsonObject r = rs.isEmpty() ? new JsonObject() : rs.get(rs.size() - 1);
        return obj("name", str(u, "user_name"), "image", str(u, "user_image").isEmpty() ? "https://images.example/users/default.png"
                : str(u, "user_image"), "rating", str(r, "rating"), "user_comment", str(r, "comment"));
    }

    // ---- lists, paging, distance ----

    private JsonObject list(List<JsonObject> rows, Function<JsonObject, JsonObject> view, String key, String none) {
        List<JsonObject> page = page(rows, 10);
        // The page's first row index: page 2 with size 10 gives start 10 and end 20 or less.
        int start = page.isEmpty() ? 0 : rows.indexOf(page.get(0));
        // The found count is of all matching rows, not of the page.
        JsonObject r = reply(!page.isEmpty(), page.isEmpty() ? none : rows.size() + " found");
        r.addProperty("total", String.valueOf(rows.size()));
        r.addProperty("start", start);
        r.addProperty("end", start + page.size());
        return data(r, obj(key, array(page, view)));
    }

    /** The user's favourites or follows as shops, nearest first. */
    private JsonObject mineList(String table, String key, String none) {
        return list(shops(s -> mine(table).stream().anyMatch(r -> str(r, "shop_id").equals(str(s, "shop_id")))), this::shop, key, none);
    }

    private List<JsonObject> page(List<JsonObject> rows, int limit) {
        // A page below 1 becomes 1, and a non-numeric one also gives 1.
        int page = p("page").matches("[0-9]+") ? Math.max(1, Integer.parseInt(p("page"))) : 1;
        // Size is the posted limit, else every row when no page was posted, else the default:
        // page=3 alone gives rows 20 to 29.
        int size = p("limit").matches("[0-9]+") ? Integer.parseInt(p("limit")) : p("page").isEmpty() ? rows.size() : limit;
        // Long keeps a huge page number from overflowing int.
        long from = (long) (page - 1) * size;
        // A page past the end is empty, as is any page with limit=0; otherwise a view of rows.
        return from >= rows.size() ? new ArrayList<>() : rows.subList((int) from, (int) Math.min(rows.size(), from + size));
    }

    /** The shops that pass the test, nearest first. */
    private List<JsonObject> shops(Predicate<JsonObject> test) {
        // The sort is stable, so without posted coordinates every distance is 0 and seed order
        // stays.
        return all("shops").stream().filter(test).sorted(Comparator.comparingDouble(this::km)).collect(Collectors.toList());
    }

    /** search_shop: name and city contain, post code starts with, minimum rating, within kilometers. */
    private boolean matches(JsonObject s) {
        String post = p("post_code").replace(" ", "").toLowerCase(Locale.ROOT);
        double rating = p("rating").matches("[0-9.]+") ? Double.parseDouble(p("rating")) : 0;
        double kms = p("kilometers").matches("[0-9.]+") ? Double.parseDouble(p("kilometers")) : 0;
        // Empty filters match every shop: "" is in any name and city and starts any post code,
        // rating 0 passes, and kilometers 0 sets no limit.
        return str(s, "shop_name").toLowerCase(Locale.ROOT).contains(p("shop_name").trim().toLowerCase(Locale.ROOT))
                && str(s, "shop_city").toLowerCase(Locale.ROOT).contains(p("city").trim().toLowerCase(Locale.ROOT))
                && str(s, "shop_postal_code").replace(" ", "").toLowerCase(Locale.ROOT).startsWith(post)
                && rating(s) >= rating && (kms <= 0 || km(s) <= kms);
    }

    /** Haversine distance in km from the posted latitude/longitude; 0 when none was posted. */
    private double km(JsonObject s) {
        String lat = p("latitude"), lon = p("longitude");
        // Exponent forms such as 1e3 fail the pattern and count as not posted.
        if (s == null || !lat.matches("-?[0-9.]+") || !lon.matches("-?[0-9.]+")) return 0;
        double la1 = Math.toRadians(Double.parseDouble(lat)), la2 = Math.toRadians(Double.parseDouble(str(s, "shop_latitude")));
        double dLa = la2 - la1, dLo = Math.toRadians(Double.parseDouble(str(s, "shop_longitude")) - Double.parseDouble(lon));
        double a = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        // Earth radius 6371 km: points one degree of latitude apart on one meridian give about
        // 111.19 km.
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    // ---- small helpers ----

    private String p(String key) {
        List<String> v = q.get(key);
        // Only the first value of a repeated field is read; a missing field gives "".
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    private static String str(JsonObject o, String key) {
        // A null object, missing key or JSON null gives ""; an array or object value throws.
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static JsonObject set(JsonObject o, String key, String value) {
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            // Values must be JsonElement or String; any other type throws ClassCastException.
            if (kv[i + 1] instanceof JsonElement) o.add((String) kv[i], (JsonElement) kv[i + 1]);
            else o.addProperty((String) kv[i], (String) kv[i + 1]);
        }
        return o;
    }

    private static JsonArray array(List<JsonObject> rows, Function<JsonObject, JsonObject> view) {
        JsonArray a = new JsonArray();
        rows.forEach(r -> a.add(view.apply(r)));
        return a;
    }

    private static List<JsonObject> all(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        // Every element must be an object, else getAsJsonObject throws.
        a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    private List<JsonObject> all(String table) {
        return all(db.getAsJsonArray(table));
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> l = all(table);
        // Values match case-insensitively; the list is a copy, so removing rows leaves db alone.
        l.removeIf(o -> !str(o, key).equalsIgnoreCase(value));
        return l;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> l = where(table, key, value);
        // An empty value gives null even when rows have an empty key.
        return value.isEmpty() || l.isEmpty() ? null : l.get(0);
    }

    private List<JsonObject> mine(String table) {
        return where(table, "user_id", p("user_id"));
    }

    private boolean isMine(JsonObject row) {
        return !p("user_id").isEmpty() && str(row, "user_id").equals(p("user_id"));
    }

    private static boolean has(JsonObject s, String list, String value) {
        // Only a string element matches: "5" does not equal the number 5.
        return s.getAsJsonArray(list).contains(new JsonPrimitive(value));
    }

    /** Removes the user's rows of the table that have the posted value of the key. */
    private void drop(String table, String key) {
        // asList() is backed by the array, so removeIf edits db; the key is compared exactly,
        // unlike where().
        db.getAsJsonArray(table).asList().removeIf(r -> isMine(r.getAsJsonObject()) && str(r.getAsJsonObject(), key).equals(p(key)));
    }

    /** The shop's average review rating to one decimal, 0 without reviews. */
    private double rating(JsonObject s) {
        // The mean to one decimal: ratings 4.0 and 4.5 give 4.25, then 42.5, rounded to 43, giving
        // 4.3.
        return Math.round(where("reviews", "shop_id", str(s, "shop_id")).stream()
                .mapToDouble(r -> Double.parseDouble(str(r, "rating"))).average().orElse(0) * 10) / 10.0;
    }

    private JsonObject shopOf(JsonObject row) {
        return find("shops", "shop_id", str(row, "shop_id"));
    }

    private static String image(JsonObject s) {
        JsonArray images = s.getAsJsonArray("shop_images");
        // The first image's image_url, or "" when the shop has none.
        return images.size() == 0 ? "" : str(images.get(0).getAsJsonObject(), "image_url");
    }

    private static JsonObject reply(boolean ok, String msg) {
        JsonObject o = new JsonObject();
        // meta goes out as a number while success is the text y or n.
        o.addProperty("meta", ok ? 200 : 400);
        o.addProperty("success", ok ? "y" : "n");
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject data(JsonObject reply, JsonObject data) {
        reply.add("data", data);
        return reply;
    }
}
