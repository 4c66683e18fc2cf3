/*
 * A small stand-in for the hotel backend that AliceApi talks to. It answers every endpoint the app
 * calls from its own state: the data file (hotel.json) loaded at start, changed by the requests it gets.
 * Sign-in is only a plain imitation of the real one: sessions are random cookie values kept in
 * memory, and the guest and partner checks compare against the data file.
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class HotelBackend {
    public static final String DEFAULT_DATA_FILE = "stubs/server/hotel.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final double NEARBY_KM = 50;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String JSON_TYPE = "application/json; charset=UTF-8";

    /** One app session: the hotel it entered and, once a guest signs in, the guest's reservation id. */
    private static final class Session {
        final int hotelId;
        Integer reservationId;

        Session(int hotelId) {
            this.hotelId = hotelId;
        }
    }

    private record Upload(String contentType, byte[] bytes) {}

    /** What a handler answers; cookie, when set, starts a session. */
    private record Reply(int status, String contentType, byte[] body, String cookie) {}

    /** Thrown by handlers to answer an error status with {"errors":[{"message":..}]}. */
    private static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final String dataFile;

    // The state; reset() puts all of it back to the start.
    private JsonObject data;
    private String minAppVersion;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<Integer, JsonObject> tickets = new LinkedHashMap<>();
    private final Map<Integer, Integer> ticketOwners = new HashMap<>();           // ticket id -> reservation id
    private final Map<Integer, JsonObject> conversations = new LinkedHashMap<>(); // by ticket id
    private final List<JsonObject> notifications = new ArrayList<>();
    private final Map<Integer, Upload> uploads = new HashMap<>();
    private final List<JsonObject> accessRequests = new ArrayList<>();
    private final List<Integer> deliveryConfirmations = new ArrayList<>();
    private int nextTicketId, nextConversationId, nextItemId, nextMessageId, nextNotificationId,
            nextUploadId, nextCampaignId;

    private HotelBackend(int port, String dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "hotel-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
    }

    // ---------------------------------------------------------------------------------------------
    // Java API for tests

    public static HotelBackend start(int port, String dataFile) {
        try {
            HotelBackend backend = new HotelBackend(port, dataFile);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static HotelBackend start(int port) {
        return start(port, DEFAULT_DATA_FILE);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Reloads the data file and forgets sessions, tickets, uploads, notifications and the rest. */
    public synchronized void reset() {
        try {
            data = new JsonParser().parse(Files.readString(Paths.get(dataFile))).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + dataFile, e);
        }
        minAppVersion = str(data, "minAppVersion");
        sessions.clear();
        tickets.clear();
        ticketOwners.clear();
        conversations.clear();
        notifications.clear();
        uploads.clear();
        accessRequests.clear();
        deliveryConfirmations.clear();
        nextTicketId = 1001;
        nextConversationId = 2001;
        nextItemId = 3001;
        nextMessageId = nextNotificationId = nextUploadId = nextCampaignId = 1;
        for (JsonObject m : objects(data, "campaignMessages")) nextCampaignId = Math.max(nextCampaignId, id(m) + 1);
    }

    /** Forgets every session: the next call with an old cookie gets 401. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    public synchronized JsonObject ticket(int id) {
        return copy(tickets.get(id));
    }

    public synchronized List<JsonObject> tickets() {
        return copies(tickets.values());
    }

    public synchronized JsonObject conversation(int ticketId) {
        return copy(conversations.get(ticketId));
    }

    /** Adds a staff message to the ticket's conversation plus a TicketComment notification. */
    public synchronized int addStaffMessage(int ticketId, String text) {
        JsonObject ticket = requireTicket(ticketId);
        JsonObject message = newMessage(text, "Front desk");
        conversations.get(ticketId).getAsJsonArray("messages").add(message);
        notify("TicketComment", ticketId, 0, text, false, ticketTypeKey(ticket));
        return id(message);
    }

    /** Changes a ticket's status and adds a RequestUpdate notification; returns the notification id. */
    public synchronized int setTicketStatus(int ticketId, String statusKey, boolean rejected) {
        JsonObject ticket = requireTicket(ticketId);
        String label = statusLabel(statusKey);
        ticket.add("status", keyValue(statusKey, label));
        ticket.addProperty("lastStatusChangedDate", now());
        // Move the workflow along when a state has the same name ("InProgress" = "In progress").
        JsonObject workflow = ticket.getAsJsonObject("workflowState");
        for (JsonObject state : objects(workflow, "values")) {
            if (str(state, "name").replace(" ", "").equalsIgnoreCase(statusKey)) {
                workflow.addProperty("currentStateId", id(state));
            }
        }
        String text = "Your request \"" + ticketName(ticket) + "\" is now " + label.toLowerCase(Locale.ROOT) + ".";
        return notify("RequestUpdate", ticketId, 0, text, rejected, ticketTypeKey(ticket));
    }

    /** Adds an unread campaign message and a Campaign notification; returns the message id. */
    public synchronized int addCampaignMessage(String title, String text) {
        int id = nextCampaignId++;
        data.getAsJsonArray("campaignMessages").add(jsonOf("id", id, "title", title, "text", text, "read", false));
        notify("Campaign", 0, id, title, false, "Other");
        return id;
    }

    public synchronized void setMinAppVersion(String version) {
        minAppVersion = version;
    }

    /** The data loaded from the data file, as the backend serves it; changes last until the next reset. */
    public synchronized JsonObject data() {
        return data;
    }

    /** Requests posted to /login/requestAccess: {propertyId, phone, email, dateCreated}. */
    public synchronized List<JsonObject> accessRequests() {
        return copies(accessRequests);
    }

    /** The campaign messages with their read marks. */
    public synchronized List<JsonObject> campaignMessages() {
        return copies(objects(data, "campaignMessages"));
    }

    /** The confirmationIds posted to /campaign/confirmInAppDelivery, in order. */
    public synchronized List<Integer> deliveryConfirmations() {
        return new ArrayList<>(deliveryConfirmations);
    }

    public synchronized int uploadCount() {
        return uploads.size();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HotelBackend backend = start(port, args.length > 1 ? args[1] : DEFAULT_DATA_FILE);
        System.out.println("Hotel backend stand-in listening on " + backend.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP plumbing

    /** One incoming request, already read. */
    private static final class Req {
        final String method, path, contentType;
        final Map<String, List<String>> query;
        final byte[] body;
        String cookie;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            query = parseForm(ex.getRequestURI().getRawQuery());
            body = ex.getRequestBody().readAllBytes();
            for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
                for (String part : header.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("JSESSIONID")) cookie = kv[1];
                }
            }
        }

        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        int intParam(String name) {
            try {
                return Integer.parseInt(String.valueOf(param(name)).trim());
            } catch (NumberFormatException e) {
                throw new HttpError(400, "Query parameter " + name + " must be a number");
            }
        }

        /** The body as a JSON object; an empty body is {}. */
        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonElement element = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
            if (!element.isJsonObject()) throw new HttpError(400, "The body must be a JSON object");
            return element.getAsJsonObject();
        }

        /** A field of a url-encoded form body. */
        String field(String name) {
            List<String> values = parseForm(new String(body, StandardCharsets.UTF_8)).get(name);
            return values == null ? null : values.get(0);
        }
    }

    private void exchange(HttpExchange ex) {
        try {
            Reply reply;
            try {
                Req req = new Req(ex);
                synchronized (this) {
                    reply = route(req);
                }
            } catch (HttpError e) {
                reply = error(e.status, e.getMessage());
            } catch (JsonParseException | IllegalStateException | UnsupportedOperationException
                     | ClassCastException | NumberFormatException e) {
                reply = error(400, "Malformed request: " + e);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = error(500, "Server error: " + e);
            }
            if (reply.cookie() != null) {
                ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + reply.cookie() + "; Path=/");
            }
            ex.getResponseHeaders().set("Content-Type", reply.contentType());
            ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
            ex.getResponseBody().write(reply.body());
        } catch (IOException e) {
            System.err.println("hotel backend: " + e);
        } finally {
            ex.close();
        }
    }

    /** Serialises an answer, putting the server's url in place of every {base}. */
    private Reply json(Object answer) {
        String text = GSON.toJson(answer).replace("{base}", url());
        return new Reply(200, JSON_TYPE, text.getBytes(StandardCharsets.UTF_8), null);
    }

    private Reply ok() {
        return json(new JsonObject());
    }

    private static Reply error(int status, String message) {
        JsonObject body = jsonOf("errors", List.of(Map.of("message", String.valueOf(message))));
        return new Reply(status, JSON_TYPE, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), null);
    }

    /** A 406 whose message the app shows to the guest. */
    private static HttpError rejected(String message) {
        return new HttpError(406, message);
    }

    private static HttpError notFound(String message) {
        return new HttpError(404, message);
    }

    private Reply route(Req r) throws IOException {
        String p = r.path;
        boolean get = r.method.equals("GET"), post = r.method.equals("POST");
        if (get && p.startsWith("/images/")) return image(p.substring(8));
        if (get && p.startsWith("/pages/")) return page(p.substring(7));
        if (get && p.startsWith("/attachment/")) return attachment(p.substring(12));
        if (post && p.startsWith("/api/conversation/addMessage/")) return addMessage(r, idIn(p));
        return switch (r.method + " " + p) {
            // public
            case "POST /app_auth" -> appAuth(r);
            case "GET /whiteLabelBranding/branding" -> branding(r);
            case "GET /login/hotels" -> json(hotelsNamed(r.param("q")));
            case "GET /login/hotelsInGroup" -> json(hotelsIn(r.intParam("groupId")).stream().map(HotelBackend::preview).toList());
            case "GET /login/nearestHotels" -> nearestHotels(r);
            case "GET /login/hotelGroup" -> hotelGroup(r.intParam("groupId"));
            case "POST /login/requestAccess" -> requestAccess(r);
            case "GET /default/status" -> status(r);
            case "GET /controlsData/get/supported_languages" -> supportedLanguages();
            // the session's hotel
            case "GET /api/hotel/fullJson" -> json(hotel(session(r).hotelId));
            case "POST /guestView/isRoomBusy" -> checkReservation(r);
            case "POST /guestView/checkinInfoInput" -> checkinInfoInput(r);
            case "POST /guestView/checkinByUuid" -> signIn(session(r), "uuid", r.param("uuid"));
            case "POST /api/guestView/checkinByAccessToken" -> signIn(session(r), "accessToken", r.param("access_token"));
            case "POST /guestView/checkout" -> checkout(r);
            case "GET /logout/checkout" -> leaveHotel(r);
            case "POST /attachment/uploadPhoto" -> uploadPhoto(r);
            // the signed-in guest
            case "GET /guestView/history" -> history(r);
            case "GET /guestView/ticket" -> json(guestTicket(r, r.intParam("id")));
            case "POST /api/ticket" -> postTicket(r);
            case "PUT /api/ticket" -> editTicket(r);
            case "GET /guestView/getCampaignMessages" -> json(guestAnd(r, data.get("campaignMessages")));
            case "POST /guestView/markCampaignMessageAsRead" -> markRead(r);
            case "POST /campaign/confirmInAppDelivery" -> confirmDelivery(r);
            case "GET /chat/getStatusMessages" -> statusMessages(r);
            case "POST /chat/sessionKey" -> json(guestAnd(r, Map.of("sessionKey", randomHex())));
            case "POST /api/ticket/getCommentsConversation" -> commentsConversation(r);
            case "GET /conversation/getAllForReservation" -> allConversations(r);
            default -> throw notFound("No such endpoint: " + r.method + " " + p);
        };
    }

    /** The number after the last slash of a path. */
    private static int idIn(String path) {
        try {
            return Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            throw notFound("No such id in " + path);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Sessions and sign-in

    private Session session(Req r) {
        Session s = r.cookie == null ? null : sessions.get(r.cookie);
        if (s == null) throw new HttpError(401, "No valid session; enter a hotel first");
        return s;
    }

    /** The entry {hotelId, accessToken, reservation} of the session's signed-in guest. */
    private JsonObject guest(Req r) {
        Session s = session(r);
        JsonObject guest = s.reservationId == null ? null : guestByReservationId(s.reservationId);
        if (guest == null) throw new HttpError(403, "No guest is signed in");
        return guest;
    }

    /** Checks for a signed-in guest, then answers the given value. */
    private <T> T guestAnd(Req r, T answer) {
        guest(r);
        return answer;
    }

    /** JSON {hotelId} enters a hotel; a form with j_username/j_password is the partner login. */
    private Reply appAuth(Req r) {
        Session session;
        if (r.contentType.startsWith("application/x-www-form-urlencoded")) {
            JsonObject partner = data.getAsJsonObject("partner");
            if (partner == null || !str(partner, "username").equals(r.field("j_username"))
                    || !str(partner, "password").equals(r.field("j_password"))) {
                throw new HttpError(401, "Wrong user name or password");
            }
            session = new Session(partner.get("hotelId").getAsInt());
        } else {
            JsonElement id = r.json().get("hotelId");
            if (id == null || id.isJsonNull() || hotelOrNull(id.getAsInt()) == null) {
                throw new HttpError(401, "Unknown hotel");
            }
            session = new Session(id.getAsInt());
        }
        String cookie = randomHex();
        sessions.put(cookie, session);
        Reply reply = ok();
        return new Reply(reply.status(), reply.contentType(), reply.body(), cookie);
    }

    /** Signs a guest of the session's hotel in by the uuid of the reservation or the access token. */
    private Reply signIn(Session s, String key, String value) {
        for (JsonObject guest : guestsOf(s.hotelId)) {
            String stored = key.equals("accessToken") ? str(guest, key) : str(reservationOf(guest), key);
            if (value != null && !value.isEmpty() && value.equals(stored)) return signedIn(s, guest);
        }
        return json(Map.of("success", false));
    }

    private Reply signedIn(Session s, JsonObject guest) {
        s.reservationId = id(reservationOf(guest));
        return json(jsonOf("success", true, "uuid", str(reservationOf(guest), "uuid")));
    }

    /**
     * The last name (or email) must match, and the room or the reservation number field must hold
     * the reservation number, room number or phone; all compared ignoring case.
     */
    private Reply checkinInfoInput(Req r) {
        Session s = session(r);
        JsonObject body = r.json();
        String name = trimmed(str(body, "login_lastName"));
        List<String> codes = Arrays.asList(trimmed(str(body, "login_hotelRoom")),
                trimmed(str(body, "login_reservationNumber")));
        for (JsonObject guest : guestsOf(s.hotelId)) {
            JsonObject res = reservationOf(guest);
            boolean nameMatches = !name.isEmpty() && (name.equalsIgnoreCase(trimmed(str(res, "lastname")))
                    || name.equalsIgnoreCase(trimmed(str(res, "email"))));
            boolean codeMatches = false;
            for (String key : new String[]{"reservationNumber", "roomNumber", "phone"}) {
                String stored = trimmed(str(res, key));
                codeMatches |= !stored.isEmpty() && codes.stream().anyMatch(stored::equalsIgnoreCase);
            }
            if (nameMatches && codeMatches) return signedIn(s, guest);
        }
        return json(Map.of("success", false));
    }

    private Reply checkReservation(Req r) {
        Session s = session(r);
        String code = trimmed(str(r.json(), "confirmationCode"));
        for (JsonObject guest : guestsOf(s.hotelId)) {
            JsonObject res = reservationOf(guest);
            if (!code.isEmpty() && code.equalsIgnoreCase(str(res, "reservationNumber"))) {
                return json(Map.of("lastName", str(res, "lastname")));
            }
        }
        throw notFound("No reservation " + code);
    }

    private Reply checkout(Req r) {
        session(r).reservationId = null;
        return ok();
    }

    private Reply leaveHotel(Req r) {
        session(r);
        sessions.remove(r.cookie);
        return ok();
    }

    // ---------------------------------------------------------------------------------------------
    // Hotels, groups, branding, status

    private JsonObject hotelOrNull(int id) {
        return byId(objects(data, "hotels"), id);
    }

    private JsonObject hotel(int id) {
        JsonObject hotel = hotelOrNull(id);
        if (hotel == null) throw notFound("No hotel " + id);
        return hotel;
    }

    /** Every known hotel: the full ones, then those known only as previews. */
    private List<JsonObject> allHotels() {
        List<JsonObject> list = new ArrayList<>(objects(data, "hotels"));
        list.addAll(objects(data, "hotelPreviews"));
        return list;
    }

    private static JsonObject preview(JsonObject hotel) {
        return jsonOf("id", hotel.get("id"), "sortIndex", hotel.get("sortIndex"), "name", hotel.get("name"),
                "backgroundImage", hotel.get("backgroundImage"));
    }

    private List<JsonObject> hotelsNamed(String query) {
        String q = trimmed(query).toLowerCase(Locale.ROOT);
        return allHotels().stream().filter(h -> str(h, "name").toLowerCase(Locale.ROOT).contains(q))
                .map(HotelBackend::preview).toList();
    }

    private List<JsonObject> hotelsIn(int groupId) {
        List<JsonElement> ids = new ArrayList<>();
        group(groupId).getAsJsonArray("hotelIds").forEach(ids::add);
        return allHotels().stream().filter(h -> ids.contains(h.get("id"))).toList();
    }

    private JsonObject group(int id) {
        JsonObject group = byId(objects(data, "propertyGroups"), id);
        if (group == null) throw notFound("No property group " + id);
        return group;
    }

    private Reply hotelGroup(int groupId) {
        JsonObject group = group(groupId);
        return json(jsonOf("id", group.get("id"), "name", group.get("name"), "logo", group.get("logo")));
    }

    /** Hotels within NEARBY_KM of lat/lng, nearest first; only those of the group when one is given. */
    private Reply nearestHotels(Req r) {
        double lat = Double.parseDouble(String.valueOf(r.param("lat")));
        double lng = Double.parseDouble(String.valueOf(r.param("lng")));
        List<JsonObject> candidates = r.param("groupId") == null ? allHotels() : hotelsIn(r.intParam("groupId"));
        Map<JsonObject, Double> distance = new HashMap<>();
        for (JsonObject h : candidates) {
            if (h.has("lat") && h.has("lng")) {
                double km = distanceKm(lat, lng, h.get("lat").getAsDouble(), h.get("lng").getAsDouble());
                if (km <= NEARBY_KM) distance.put(h, km);
            }
        }
        return json(distance.keySet().stream().sorted(Comparator.comparing(distance::get))
                .map(HotelBackend::preview).toList());
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Reply branding(Req r) {
        JsonObject branding = data.getAsJsonObject("branding");
        JsonElement found = null;
        if (r.param("propertyId") != null) {
            found = branding.getAsJsonObject("properties").get(String.valueOf(r.intParam("propertyId")));
        } else if (r.param("groupId") != null) {
            found = branding.getAsJsonObject("groups").get(String.valueOf(r.intParam("groupId")));
        }
        if (found == null) throw notFound("No branding");
        return json(found);
    }

    private Reply status(Req r) {
        // The hotel asked for, else the session's hotel, if any.
        Session s = r.cookie == null ? null : sessions.get(r.cookie);
        JsonObject hotel = r.param("property") != null ? hotelOrNull(r.intParam("property"))
                : s != null ? hotelOrNull(s.hotelId) : null;
        JsonObject guest = s == null || s.reservationId == null ? null : guestByReservationId(s.reservationId);
        return json(jsonOf("behaviour", "Normal",
                "userName", guest == null ? "" : fullName(guest),
                "appVersion", str(data, "backendVersion"),
                "min_DroidAppVersion", minAppVersion,
                "debug", false,
                "isMessagingDisabled", hotel != null && !bool(hotel, "allowMessaging")));
    }

    private Reply supportedLanguages() {
        List<Map<String, String>> languages = new ArrayList<>();
        data.getAsJsonArray("supportedLanguages").forEach(code -> languages.add(Map.of("code", code.getAsString())));
        return json(Map.of("supported_languages", languages));
    }

    private Reply requestAccess(Req r) {
        String phone = trimmed(r.field("phone")), email = trimmed(r.field("email"));
        String property = trimmed(r.field("propertyId"));
        JsonObject hotel = allHotels().stream().filter(h -> str(h, "id").equals(property)).findFirst().orElse(null);
        if (hotel == null) return json(jsonOf("success", false, "message", "Unknown property"));
        if (phone.isEmpty() && email.isEmpty()) {
            return json(jsonOf("success", false, "message", "Please give a phone number or an email address"));
        }
        accessRequests.add(jsonOf("propertyId", id(hotel), "phone", phone, "email", email, "dateCreated", now()));
        return json(jsonOf("success", true,
                "message", str(hotel, "name") + " has your request and will contact you shortly."));
    }

    // ---------------------------------------------------------------------------------------------
    // Guests and reservations

    private List<JsonObject> guestsOf(int hotelId) {
        return objects(data, "guests").stream().filter(g -> g.get("hotelId").getAsInt() == hotelId).toList();
    }

    private JsonObject guestByReservationId(int id) {
        return objects(data, "guests").stream().filter(g -> id(reservationOf(g)) == id).findFirst().orElse(null);
    }

    private static JsonObject reservationOf(JsonObject guest) {
        return guest.getAsJsonObject("reservation");
    }

    private static String fullName(JsonObject guest) {
        String first = trimmed(str(reservationOf(guest), "firstname"));
        String last = str(reservationOf(guest), "lastname");
        return first.isEmpty() ? last : first + " " + last;
    }

    private Reply history(Req r) {
        JsonObject guest = guest(r);
        List<String> types = r.query.getOrDefault("ticketTypes", List.of());
        List<JsonObject> list = guestTickets(guest).stream()
                .filter(t -> types.isEmpty() || types.contains(ticketTypeKey(t))).toList();
        return json(jsonOf("tickets", list, "reservation", reservationOf(guest)));
    }

    /** The guest's tickets, newest first. */
    private List<JsonObject> guestTickets(JsonObject guest) {
        List<JsonObject> list = new ArrayList<>();
        int owner = id(reservationOf(guest));
        tickets.forEach((id, ticket) -> {
            if (ticketOwners.get(id) == owner) list.add(0, ticket);
        });
        return list;
    }

    private JsonObject guestTicket(Req r, int ticketId) {
        JsonObject guest = guest(r);
        JsonObject ticket = tickets.get(ticketId);
        if (ticket == null || ticketOwners.get(ticketId) != id(reservationOf(guest))) {
            throw notFound("No ticket " + ticketId);
        }
        return ticket;
    }

    // ---------------------------------------------------------------------------------------------
    // Tickets

    /** POST /api/ticket: the body's key tells a service request, a menu order or an inventory item. */
    private Reply postTicket(Req r) {
        JsonObject guest = guest(r);
        JsonObject hotel = hotel(session(r).hotelId);
        JsonObject body = r.json();
        JsonObject kind; // the kind's own keys
        if (body.has("guestServiceRequest")) {
            kind = serviceRequest(hotel, body);
        } else if (body.has("guestMenuOrder")) {
            kind = menuOrder(hotel, body);
        } else if (body.has("inventoryItem")) {
            kind = inventoryTicket(hotel, body);
        } else {
            throw rejected("The request is not a service request, a menu order or an inventory item");
        }
        int id = nextTicketId++;
        String now = now();
        JsonObject ticket = jsonOf("id", id);
        kind.entrySet().forEach(e -> ticket.add(e.getKey(), e.getValue()));
        ticket.add("status", keyValue("New", "New"));
        ticket.addProperty("dateCreated", now);
        ticket.addProperty("lastStatusChangedDate", now);
        ticket.addProperty("createdBy", fullName(guest));
        List<JsonObject> states = List.of(jsonOf("id", 1, "name", "New"), jsonOf("id", 2, "name", "In progress"),
                jsonOf("id", 3, "name", "Finished"));
        ticket.add("workflowState", jsonOf("currentStateId", 1, "values", states));
        tickets.put(id, ticket);
        ticketOwners.put(id, id(reservationOf(guest)));
        conversations.put(id, jsonOf("id", nextConversationId++, "ticketId", id, "messages", new JsonArray()));
        return json(Map.of("id", id));
    }

    /** The keys every kind of ticket sets itself: its type, facility and special info. */
    private static JsonObject ticketKind(String typeKey, String typeName, JsonElement facilityId, String specialInfo) {
        return jsonOf("ticketType", keyValue(typeKey, typeName), "facilityId", facilityId, "specialInfo", specialInfo);
    }

    private JsonObject serviceRequest(JsonObject hotel, JsonObject body) {
        int serviceId = refId(obj(body, "guestServiceRequest"), "service");
        JsonObject[] found = find(hotel, "services", serviceId);
        if (found == null) throw rejected("Unknown service " + serviceId);
        JsonObject service = found[1];
        // The values given by option id (the app may send null entries; they are skipped).
        Map<Integer, JsonElement> values = new HashMap<>();
        for (JsonObject value : objects(body, "serviceOptions")) {
            if (value.has("id")) values.put(id(value), value.get("value"));
        }
        JsonArray stored = new JsonArray();
        for (JsonObject option : objects(service, "serviceOptions")) {
            JsonElement value = values.get(id(option));
            if (bool(option, "required") && isEmpty(value)) {
                throw rejected("Please fill in \"" + str(option, "name") + "\" for " + str(service, "name"));
            }
            if (!isEmpty(value)) stored.add(jsonOf("id", id(option), "name", str(option, "name"), "value", value));
        }
        JsonObject ticket = ticketKind("ServiceRequest", "Service request", found[0].get("id"), str(body, "specialInfo"));
        ticket.add("guestServiceRequest", jsonOf("serviceName", str(service, "name"), "serviceId", serviceId,
                "serviceOptions", stored));
        return ticket;
    }

    private JsonObject menuOrder(JsonObject hotel, JsonObject body) {
        JsonObject order = obj(body, "guestMenuOrder");
        int menuId = refId(order, "menu");
        JsonObject[] found = find(hotel, "menus", menuId);
        if (found == null) throw rejected("Unknown menu " + menuId);
        JsonObject menu = found[1];
        List<JsonObject> items = objects(order, "orderItems");
        if (items.isEmpty()) throw rejected("The order is empty; add at least one item");
        JsonArray stored = new JsonArray();
        for (JsonObject item : items) {
            int itemId = refId(item, "menuItem");
            JsonObject menuItem = byId(objects(menu, "menuItems"), itemId);
            if (menuItem == null) throw rejected("Unknown item " + itemId + " in the menu " + str(menu, "name"));
            int quantity = item.has("quantity") ? item.get("quantity").getAsInt() : 0;
            if (quantity < 1) throw rejected("The quantity of " + str(menuItem, "name") + " must be at least 1");
            stored.add(jsonOf("menuItemId", itemId, "name", str(menuItem, "name"), "price", menuItem.get("price"),
                    "quantity", quantity, "options", orEmpty(item.get("options"))));
        }
        JsonObject ticket = ticketKind("MenuOrder", "Menu order", found[0].get("id"), str(body, "specialInfo"));
        ticket.add("guestMenuOrder", jsonOf("menuName", str(menu, "name"), "menuId", menuId, "orderItems", stored,
                "fields", orEmpty(body.get("fields"))));
        return ticket;
    }

    private JsonObject inventoryTicket(JsonObject hotel, JsonObject body) {
        JsonObject payload = obj(body, "inventoryItem");
        JsonObject[] typeAndInventory = validateItem(hotel, payload, true);
        JsonObject item = storedItem(nextItemId++, payload);
        JsonObject ticket = ticketKind("InventoryItem", "Inventory item", typeAndInventory[1].get("facilityId"),
                str(body, "specialInfo"));
        ticket.addProperty("otherName", str(typeAndInventory[0], "name") + " " + str(item, "identifier"));
        ticket.add("inventoryItem", item);
        return ticket;
    }

    /** Checks a new or edited inventory item; answers {its item type, its inventory}. */
    private JsonObject[] validateItem(JsonObject hotel, JsonObject payload, boolean creating) {
        if (payload == null) throw rejected("The inventory item is missing");
        int typeId = payload.has("inventoryItemTypeId") ? payload.get("inventoryItemTypeId").getAsInt() : -1;
        JsonObject type = null, inventory = null;
        for (JsonObject facility : objects(hotel, "facilities")) {
            for (JsonObject inv : objects(facility, "inventories")) {
                JsonObject t = byId(objects(inv, "inventoryItemTypes"), typeId);
                if (t != null) {
                    type = t;
                    inventory = inv;
                }
            }
        }
        if (type == null) throw rejected("Unknown inventory item type " + typeId);
        if (creating && !bool(type, "creatableByGuest")) throw rejected("Guests can't add a " + str(type, "name"));
        if (trimmed(str(payload, "identifier")).isEmpty()) {
            throw rejected("Please fill in \"" + str(inventory, "identifierLabel") + "\"");
        }
        // The values given by field id (fieldId, else inventoryItemFieldId).
        Map<Integer, JsonObject> values = new HashMap<>();
        for (JsonObject value : objects(payload, "fieldValues")) {
            JsonElement id = value.has("fieldId") ? value.get("fieldId") : value.get("inventoryItemFieldId");
            if (id != null && !id.isJsonNull()) values.put(id.getAsInt(), value);
        }
        List<JsonObject> fields = new ArrayList<>(objects(inventory, "fields"));
        fields.addAll(objects(type, "fields"));
        for (JsonObject field : fields) {
            JsonObject value = values.get(id(field));
            boolean empty = value == null || (isEmpty(value.get("value")) && isEmpty(value.get("attachments")));
            if (bool(field, "required") && empty) throw rejected("Please fill in \"" + str(field, "name") + "\"");
        }
        return new JsonObject[]{type, inventory};
    }

    private static JsonObject storedItem(int itemId, JsonObject payload) {
        JsonObject item = jsonOf("id", itemId);
        for (String key : new String[]{"identifier", "inventoryItemTypeId", "price", "effectiveStart", "effectiveEnd"}) {
            if (payload.has(key) && !payload.get(key).isJsonNull()) item.add(key, payload.get(key));
        }
        item.add("fieldValues", orEmpty(payload.get("fieldValues")));
        return item;
    }

    /** PUT /api/ticket: edits an inventory item ticket's item and/or its workflow state. */
    private Reply editTicket(Req r) {
        JsonObject body = r.json();
        int ticketId = body.has("id") && !body.get("id").isJsonNull() ? body.get("id").getAsInt() : -1;
        JsonObject ticket = guestTicket(r, ticketId);
        if (!ticketTypeKey(ticket).equals("InventoryItem")) throw rejected("Ticket " + ticketId + " has no inventory item");
        JsonObject payload = obj(body, "inventoryItem");
        if (payload != null) {
            validateItem(hotel(session(r).hotelId), payload, false);
            ticket.add("inventoryItem", storedItem(id(ticket.getAsJsonObject("inventoryItem")), payload));
        }
        if (obj(body, "workflowState") != null) {
            JsonObject workflow = ticket.getAsJsonObject("workflowState");
            int stateId = refId(body, "workflowState");
            JsonObject state = byId(objects(workflow, "values"), stateId);
            if (state == null) throw rejected("Unknown workflow state " + stateId);
            workflow.addProperty("currentStateId", stateId);
            ticket.add("status", keyValue(statusKey(str(state, "name")), str(state, "name")));
            ticket.addProperty("lastStatusChangedDate", now());
        }
        return json(Map.of("id", ticketId));
    }

    private JsonObject requireTicket(int ticketId) {
        JsonObject ticket = tickets.get(ticketId);
        if (ticket == null) throw new IllegalArgumentException("No ticket " + ticketId);
        return ticket;
    }

    private static String ticketTypeKey(JsonObject ticket) {
        return str(ticket.getAsJsonObject("ticketType"), "key");
    }

    private static String ticketName(JsonObject ticket) {
        JsonObject order = obj(ticket, "guestMenuOrder"), request = obj(ticket, "guestServiceRequest");
        return order != null ? str(order, "menuName")
                : request != null ? str(request, "serviceName") : str(ticket, "otherName");
    }

    /** "InProgress" -> "In progress". */
    private static String statusLabel(String key) {
        String spaced = key.replaceAll("(?<=[a-z])(?=[A-Z])", " ");
        return spaced.charAt(0) + spaced.substring(1).toLowerCase(Locale.ROOT);
    }

    /** "In progress" -> "InProgress". */
    private static String statusKey(String label) {
        StringBuilder key = new StringBuilder();
        for (String word : label.trim().split("\\s+")) {
            key.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return key.toString();
    }

    /** Finds {facility, element} for the element with this id in a list of some facility, or null. */
    private static JsonObject[] find(JsonObject hotel, String listKey, int id) {
        for (JsonObject facility : objects(hotel, "facilities")) {
            JsonObject element = byId(objects(facility, listKey), id);
            if (element != null) return new JsonObject[]{facility, element};
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Conversations, notifications, campaign messages

    private JsonObject newMessage(String text, String employeeName) {
        return jsonOf("id", nextMessageId++, "text", text, "employeeName", employeeName, "dateCreated", now());
    }

    private Reply commentsConversation(Req r) {
        JsonElement id = r.json().get("ticketId");
        int ticketId = id == null || id.isJsonNull() ? -1 : id.getAsInt();
        guestTicket(r, ticketId);
        return json(conversations.get(ticketId));
    }

    /** The guest's conversations, oldest ticket first. */
    private Reply allConversations(Req r) {
        List<JsonObject> list = new ArrayList<>();
        guestTickets(guest(r)).forEach(t -> list.add(0, conversations.get(id(t))));
        return json(list);
    }

    private Reply addMessage(Req r, int conversationId) {
        int owner = id(reservationOf(guest(r)));
        for (Map.Entry<Integer, JsonObject> entry : conversations.entrySet()) {
            if (id(entry.getValue()) == conversationId && ticketOwners.get(entry.getKey()) == owner) {
                String text = trimmed(str(r.json(), "text"));
                if (text.isEmpty()) throw rejected("The message is empty");
                entry.getValue().getAsJsonArray("messages").add(newMessage(text, null));
                return ok();
            }
        }
        throw notFound("No conversation " + conversationId);
    }

    private int notify(String type, int ticketId, int campaignMessageId, String text, boolean rejected,
                       String ticketType) {
        int id = nextNotificationId++;
        notifications.add(jsonOf("id", id, "type", type, "ticket", ticketId, "campaignMessageId", campaignMessageId,
                "text", text, "hide", false, "ticketRejected", rejected, "ticketType", ticketType));
        return id;
    }

    /** The guest's notifications after lastId, oldest first; campaign ones (ticket 0) are everybody's. */
    private Reply statusMessages(Req r) {
        int owner = id(reservationOf(guest(r)));
        int lastId = r.param("lastId") == null ? 0 : r.intParam("lastId");
        return json(notifications.stream().filter(n -> id(n) > lastId).filter(n -> {
            int ticketId = n.get("ticket").getAsInt();
            return ticketId == 0 || ticketOwners.getOrDefault(ticketId, -1) == owner;
        }).toList());
    }

    private Reply markRead(Req r) {
        guest(r);
        JsonObject message = byId(objects(data, "campaignMessages"), r.intParam("id"));
        if (message == null) throw notFound("No campaign message " + r.param("id"));
        message.addProperty("read", true);
        return ok();
    }

    private Reply confirmDelivery(Req r) {
        guest(r);
        JsonElement id = r.json().get("confirmationId");
        if (id == null || id.isJsonNull()) throw new HttpError(400, "confirmationId is missing");
        deliveryConfirmations.add(id.getAsInt());
        return ok();
    }

    // ---------------------------------------------------------------------------------------------
    // Uploads, images and pages

    private Reply uploadPhoto(Req r) {
        session(r);
        Upload upload = multipartPart(r.contentType, r.body, "image");
        if (upload == null) throw new HttpError(400, "No part named image in the upload");
        int id = nextUploadId++;
        uploads.put(id, upload);
        return json(jsonOf("id", id, "url", url() + "/attachment/" + id));
    }

    private Reply attachment(String id) {
        Upload upload = id.matches("\\d{1,9}") ? uploads.get(Integer.parseInt(id)) : null;
        if (upload == null) throw notFound("No attachment " + id);
        return new Reply(200, upload.contentType(), upload.bytes(), null);
    }

    /** The content type and bytes of the named part of a multipart/form-data body, or null. */
    private static Upload multipartPart(String contentType, byte[] body, String name) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!contentType.startsWith("multipart/form-data") || !boundary.find()) return null;
        // ISO-8859-1 maps each byte to one char and back, so the part's bytes survive unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("(^|\r\n)--" + Pattern.quote(boundary.group(1)))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) continue;
            String headers = part.substring(0, headersEnd);
            Matcher named = Pattern.compile("(?i)content-disposition:[^\r\n]*;\\s*name=\"([^\"]*)\"").matcher(headers);
            if (named.find() && named.group(1).equals(name)) {
                Matcher type = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(headers);
                return new Upload(type.find() ? type.group(1).trim() : "application/octet-stream",
                        part.substring(headersEnd + 4).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return null;
    }

    /** A 64x64 solid-colour PNG; the colour follows from the name. */
    private static Reply image(String file) throws IOException {
        if (!file.endsWith(".png") || file.length() <= 4) throw notFound("No image " + file);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = file.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray(), null);
    }

    /** A small HTML page that names itself. */
    private static Reply page(String file) {
        if (!file.endsWith(".html") || file.length() <= 5) throw notFound("No page " + file);
        String title = file.substring(0, file.length() - 5).replace('-', ' ')
                .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        title = Character.toUpperCase(title.charAt(0)) + title.substring(1);
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
                + "<body><h1>" + title + "</h1><p>This is the " + title + " page of the hotel.</p></body></html>\n";
        return new Reply(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8), null);
    }

    // ---------------------------------------------------------------------------------------------
    // Small helpers

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static String randomHex() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) hex.append(String.format("%02X", b));
        return hex.toString();
    }

    /** A JSON object from key, value pairs; values go through Gson, and null ones are left out. */
    private static JsonObject jsonOf(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    private static JsonObject keyValue(String key, String value) {
        return jsonOf("key", key, "value", value);
    }

    private static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    private static List<JsonObject> copies(Collection<JsonObject> list) {
        return list.stream().map(JsonObject::deepCopy).toList();
    }

    /** The objects in an array member (absent, null and non-object entries skipped). */
    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(item -> {
                if (item.isJsonObject()) list.add(item.getAsJsonObject());
            });
        }
        return list;
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    /** The id of a reference member {"id": n}, or -1 when there is none. */
    private static int refId(JsonObject o, String key) {
        JsonObject ref = obj(o, key);
        return ref == null || !ref.has("id") || ref.get("id").isJsonNull() ? -1 : id(ref);
    }

    private static JsonObject byId(List<JsonObject> list, int id) {
        return list.stream().filter(o -> o.has("id") && id(o) == id).findFirst().orElse(null);
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.get(key) instanceof JsonPrimitive p && p.isBoolean() && p.getAsBoolean();
    }

    private static JsonElement orEmpty(JsonElement e) {
        return e == null || e.isJsonNull() ? new JsonArray() : e;
    }

    private static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }

    /** Null, a blank string or an empty array. */
    private static boolean isEmpty(JsonElement value) {
        if (value == null || value.isJsonNull()) return true;
        if (value.isJsonArray()) return value.getAsJsonArray().size() == 0;
        return value.isJsonPrimitive() && value.getAsString().trim().isEmpty();
    }

    /** Parses a query string or url-encoded form into name -> values. */
    private static Map<String, List<String>> parseForm(String text) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            map.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                    .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }
}
