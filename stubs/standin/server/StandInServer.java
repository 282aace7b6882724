/*
 * Stand-in for the app's own server, which is not part of this code. It listens on this machine and speaks what the
 * app's routines speak (DataInputStream/DataOutputStream ints and modified-UTF strings):
 * - account port (1234): 700 registered?, 740 token check, 744 new token, 750 activation code, 706 profile save,
 *   6001 delete, 6002 restore; several requests per connection;
 * - progress port (9020): 1903/1904 profile picture, 1901/1902 ranking (by overall learning time, with the school-year
 *   handshake 2080), timing 2085/2086/2087/2088/2089/2090/2098, score 1080; one request per connection;
 *   an unknown token or device gets 1082;
 * - sync port (given to it): the JSON sync of synchronizer/NettyClient, HTTP /upload: getUserID, set (stored per user),
 *   get (answered from what was stored).
 * Accounts, tokens, deletions, pictures, times, objectives, scores and synced objects are kept in a data file across
 * restarts. It starts with no account. An activation code (750) is always refused: nothing here creates an account
 * from a code; createAccount is for test code only.
 * Run: java standin.server.StandInServer [dataFile [accountPort progressPort syncPort]]
 */
package standin.server;

import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * start restores State from the data file when that file is not empty, binds both sockets and the
 * HTTP /upload context, and starts one daemon accept thread per socket. Each connection gets a
 * daemon thread that serves account requests in a loop until reading fails or 60 s pass idle, or
 * serves one progress request. Handlers lock this server while they touch State. save serializes
 * State to a .tmp file and renames it over the data file after each account request, score, sync
 * set and token-checked progress request. stop closes the listeners, waits up to 5 s per accept
 * thread, then closes open connections.
 */
public final class StandInServer {

    public static final int ACCOUNT_PORT = 1234;
    public static final int PROGRESS_PORT = 9020;
    public static final long TOKEN_LIFETIME_MS = TimeUnit.DAYS.toMillis(30);
    public static final long RESTORATION_PERIOD_MS = TimeUnit.DAYS.toMillis(30);
    /** The reply to every activation code (TOKEN_ERROR_INFORMATION_NOT_VALID). */
    public static final int CODE_REFUSED = 861;

    public static final class Account implements Serializable {
        private static final long serialVersionUID = 1L;
        public int id;
        public String deviceId;
        /** The 9 '#' fields: name#last_name#birth_millis#state#email#phone#school#commune#user_type. */
        public String info;
        public String token = "";
        public long tokenIssuedAt;
        public long deletedAt;
        public int pictureId = -1;
        public Float overallSeconds;
        public int schoolYear;
        /** Week start (dd-MM-yyyy) -> objective in minutes. */
        public final Map<String, Integer> weeks = new LinkedHashMap<>();
        /** Day (dd-MM-yyyy) -> seconds. */
        public final Map<String, Float> days = new LinkedHashMap<>();
        /** Sync key -> the last entry that "set" sent for it. */
        public final Map<String, Object> synced = new LinkedHashMap<>();
    }

    private static final class State implements Serializable {
        private static final long serialVersionUID = 1L;
        final Map<String, Account> accounts = new LinkedHashMap<>();
        final List<String> scores = new ArrayList<>();
        int lastId;
    }

    private static final List<String> TASK_KEYS = List.of("EXP_TASK", "PRECISION_TASK", "QUIZ_TASK", "DAILY_CHECK_IN");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final File dataFile;
    private final State state;
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final List<Socket> open = Collections.synchronizedList(new ArrayList<>());
    private final List<Thread> acceptors = new ArrayList<>();
    private ServerSocket accountSocket, progressSocket;
    private HttpServer sync;

    private StandInServer(File dataFile, State state) {
        this.dataFile = dataFile;
        this.state = state;
    }

    public static void main(String[] args) throws Exception {
        File data = new File(args.length > 0 ? args[0] : "standin-server.data");
        int syncPort = args.length > 3 ? Integer.parseInt(args[3]) : 9030;
        StandInServer server = args.length > 3
                ? start(data, Integer.parseInt(args[1]), Integer.parseInt(args[2]), syncPort)
                : start(data, ACCOUNT_PORT, PROGRESS_PORT, syncPort);
        System.out.println("server stand-in: accounts " + server.accountSocket.getLocalPort() + ", progress "
                + server.progressSocket.getLocalPort() + ", sync " + server.syncPort() + ", data " + data.getAbsolutePath());
        Thread.currentThread().join();
    }

    /** Ports 1234 and 9020, the sync on a free port (see syncPort()). */
    public static StandInServer start(File dataFile) throws IOException {
        return start(dataFile, ACCOUNT_PORT, PROGRESS_PORT, 0);
    }

    public static StandInServer start(File dataFile, int accountPort, int progressPort, int syncPort) throws IOException {
        State state = new State();
        if (dataFile.length() > 0) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(dataFile))) {
                state = (State) in.readObject();
            } catch (ClassNotFoundException e) {
                throw new IOException(e);
            }
        }
        StandInServer server = new StandInServer(dataFile, state);
        server.accountSocket = listen(accountPort);
        server.progressSocket = listen(progressPort);
        server.sync = HttpServer.create(new InetSocketAddress(syncPort), 0);
        server.sync.createContext("/upload", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = server.upload(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.sync.start();
        server.acceptLoop(server.accountSocket, true);
        server.acceptLoop(server.progressSocket, false);
        return server;
    }

    private static ServerSocket listen(int port) throws IOException {
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(port));
        return socket;
    }

    public int syncPort() {
        return sync.getAddress().getPort();
    }

    public void stop() {
        try {
            accountSocket.close();
            progressSocket.close();
        } catch (IOException ignored) {
        }
        sync.stop(0);
        // A listening socket is released only once the thread blocked in its accept() has left it.
        for (Thread t : acceptors) {
            try {
                t.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (open) {
            for (Socket s : open) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Test code only: a registered account, as the app's seller would have made it. Returns its token. */
    public synchronized String createAccount(String deviceId, String info) {
        Account a = new Account();
        a.id = ++state.lastId;
        a.deviceId = deviceId;
        a.info = info;
        newToken(a);
        state.accounts.put(deviceId, a);
        save();
        return a.token;
    }

    /** The stored account of a device, or null. */
    public synchronized Account account(String deviceId) {
        return state.accounts.get(deviceId);
    }

    /** What "set" stored for the sync user, as JSON text per key. */
    public synchronized Map<String, String> synced(int userId) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Account a : state.accounts.values())
            if (a.id == userId)
                for (Map.Entry<String, Object> e : a.synced.entrySet()) out.put(e.getKey(), Json.write(e.getValue()));
        return out;
    }

    /** The score strings that op 1080 received. */
    public synchronized List<String> scores() {
        return new ArrayList<>(state.scores);
    }

    /** Every request received since start, as "port op payload" (the sync as "sync body"). */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void acceptLoop(ServerSocket server, boolean accounts) {
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    open.add(s);
                    Thread c = new Thread(() -> {
                        try (Socket socket = s) {
                            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                            if (accounts) {
                                socket.setSoTimeout(60000);
                                while (true) account(in.readInt(), in.readUTF(), out);
                            } else {
                                socket.setSoTimeout(5000);
                                progress(in.readInt(), in, out);
                            }
                        } catch (IOException | RuntimeException ignored) {
                        } finally {
                            open.remove(s);
                        }
                    }, "stand-in connection");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException ignored) {
                }
            }
        }, "stand-in " + server.getLocalPort());
        t.setDaemon(true);
        t.start();
        acceptors.add(t);
    }

    // ---- port 1234 ----

    private synchronized void account(int op, String payload, DataOutputStream out) throws IOException {
        received.add(accountSocket.getLocalPort() + " " + op + " " + payload);
        String[] f = payload.split("#", -1);
        Account a = state.accounts.get(f[0]);
        long now = System.currentTimeMillis();
        switch (op) {
            case 700:
                out.writeInt(a != null ? 702 : 701);
                break;
            case 740: {
                int check = check(a, f.length > 1 ? f[1] : "", now);
                out.writeInt(check);
                if (check == 742) out.writeUTF(a.info);
                break;
            }
            case 744:
                if (a == null) out.writeInt(851);
                else if (a.deletedAt != 0) out.writeInt(6003);
                else {
                    newToken(a);
                    out.writeInt(752);
                    out.writeUTF(a.token);
                }
                break;
            case 750:
                out.writeInt(CODE_REFUSED);
                break;
            case 706: {
                int check = check(a, f.length > 1 ? f[1] : "", now);
                if (check != 742) out.writeInt(check);
                else if (f.length != 10) out.writeInt(780);
                else {
                    String[] info = a.info.split("#", -1);
                    a.info = String.join("#", f[2], f[3], f[4], info[3], f[6], f[7], f[8], f[9], info[8]);
                    out.writeInt(708);
                    out.writeUTF(a.info);
                }
                break;
            }
            case 6001:
                if (a == null) out.writeInt(851);
                else if (a.deletedAt != 0) out.writeInt(6004);
                else if (!a.token.equals(f.length > 1 ? f[1] : "")) out.writeInt(856);
                else {
                    a.deletedAt = now;
                    out.writeInt(720);
                }
                break;
            case 6002:
                if (a == null) out.writeInt(851);
                else if (a.deletedAt == 0) out.writeInt(6005);
                else if (now - a.deletedAt > RESTORATION_PERIOD_MS) out.writeInt(6006);
                else {
                    a.deletedAt = 0;
                    out.writeInt(720);
                }
                break;
            default:
                out.writeInt(780);
        }
        out.flush();
        save();
    }

    private int check(Account a, String token, long now) {
        if (a == null) return 851;
        if (a.deletedAt != 0) return 6003;
        if (a.token.isEmpty() || !a.token.equals(token)) return 854;
        if (now - a.tokenIssuedAt > TOKEN_LIFETIME_MS) return 743;
        return 742;
    }

    private void newToken(Account a) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        a.token = b.toString();
        a.tokenIssuedAt = System.currentTimeMillis();
    }

    // ---- port 9020 ----

    private void progress(int op, DataInputStream in, DataOutputStream out) throws IOException {
        String payload;
        try {
            payload = in.readUTF();
        } catch (SocketTimeoutException e) {
            payload = "";
        }
        received.add(progressSocket.getLocalPort() + " " + op + " " + payload);
        if (op == 1080) {
            synchronized (this) {
                state.scores.add(payload);
                save();
            }
            out.writeInt(1083);
            return;
        }
        String[] f = payload.split("/", 3);
        Account a;
        synchronized (this) {
            a = f.length < 2 ? null : state.accounts.get(f[1]);
            if (a != null && check(a, f[0], System.currentTimeMillis()) != 742) a = null;
        }
        if (a == null) {
            out.writeInt(1082);
            return;
        }
        if (op == 1902 || (op == 2086 && a.schoolYear == 0)) {
            out.writeInt(2080);
            int year = in.readInt();
            synchronized (this) {
                a.schoolYear = year;
            }
        }
        synchronized (this) {
            progress(op, a, f.length > 2 ? f[2] : "", out);
            save();
        }
        out.flush();
    }

    private void progress(int op, Account a, String data, DataOutputStream out) throws IOException {
        SimpleDateFormat day = new SimpleDateFormat("dd-MM-yyyy");
        switch (op) {
            case 1903:
                if (a.pictureId < 0) out.writeInt(1100);
                else {
                    out.writeInt(1098);
                    out.writeInt(a.pictureId);
                }
                break;
            case 1904:
                a.pictureId = Integer.parseInt(data);
                out.writeInt(2091);
                break;
            case 1901:
            case 1902: {
                List<Account> ranked = new ArrayList<>();
                for (Account o : state.accounts.values())
                    if (o.overallSeconds != null && o.deletedAt == 0 && o.schoolYear == a.schoolYear) ranked.add(o);
                ranked.sort((x, y) -> Float.compare(y.overallSeconds, x.overallSeconds));
                if (!ranked.contains(a)) {
                    out.writeInt(1100);
                } else if (op == 1901) {
                    out.writeInt(1098);
                    out.writeInt(ranked.indexOf(a) + 1);
                } else {
                    StringBuilder list = new StringBuilder();
                    for (Account o : ranked) {
                        String[] info = o.info.split("#", -1);
                        list.append(o.id).append('#').append(ranked.indexOf(o) + 1).append('#')
                                .append(Math.max(o.pictureId, 0)).append('#').append(info[0]).append('#').append(info[1])
                                .append('#').append(info[6]).append('#').append(info[3]).append('#')
                                .append(o.overallSeconds).append('#').append(o == a).append('/');
                    }
                    out.writeInt(1098);
                    out.writeUTF(list.toString());
                }
                break;
            }
            case 2085:
                if (a.overallSeconds == null) out.writeInt(1100);
                else {
                    out.writeInt(1098);
                    out.writeFloat(a.overallSeconds);
                }
                break;
            case 2086:
                a.overallSeconds = Float.valueOf(data);
                out.writeInt(2091);
                break;
            case 2088: {
                String[] w = data.split("!");
                a.weeks.put(w[0], Integer.valueOf(w[1]));
                out.writeInt(2091);
                break;
            }
            case 2090: {
                String[] d = data.split("!");
                a.days.put(d[0], Float.valueOf(d[1]));
                out.writeInt(2091);
                break;
            }
            case 2087: {
                String found = null;
                try {
                    long date = day.parse(data.split("!")[0]).getTime();
                    for (Map.Entry<String, Integer> w : a.weeks.entrySet()) {
                        long start = day.parse(w.getKey()).getTime();
                        if (date >= start && date < start + TimeUnit.DAYS.toMillis(7)) found = w.getKey() + "!" + w.getValue();
                    }
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
                if (found == null) out.writeInt(1100);
                else {
                    out.writeInt(1098);
                    out.writeUTF(found);
                }
                break;
            }
            case 2089: {
                StringBuilder list = new StringBuilder();
                for (String d : data.split("/")) {
                    String[] p = d.split("!");
                    Float stored = a.days.get(p[0]);
                    if (stored != null) list.append(p[0]).append('!').append(Math.max(stored, Float.parseFloat(p[1]))).append('/');
                }
                if (list.length() == 0) out.writeInt(1100);
                else {
                    out.writeInt(1098);
                    out.writeUTF(list.toString());
                }
                break;
            }
            case 2098: {
                String[] my = data.split("/");
                String suffix = String.format("-%02d-%s", Integer.parseInt(my[0]), my[1]);
                StringBuilder list = new StringBuilder();
                for (Map.Entry<String, Integer> w : a.weeks.entrySet())
                    if (w.getKey().endsWith(suffix)) list.append(w.getKey()).append('!').append(w.getValue()).append('/');
                if (list.length() == 0) out.writeInt(1100);
                else {
                    out.writeInt(1098);
                    out.writeUTF(list.toString());
                }
                break;
            }
            default:
                out.writeInt(780);
        }
    }

    // ---- sync (HTTP /upload) ----

    @SuppressWarnings("unchecked")
    private synchronized String upload(String body) {
        received.add("sync " + body);
        Map<String, Object> request;
        try {
            request = (Map<String, Object>) Json.parse(body);
        } catch (RuntimeException e) {
            return "{\"error\":780}";
        }
        long now = System.currentTimeMillis();
        if (request.containsKey("getUserID")) {
            Map<String, Object> id = (Map<String, Object>) request.get("getUserID");
            Account a = state.accounts.get((String) id.get("imei"));
            if (a == null || check(a, String.valueOf(id.get("auth")), now) != 742) return "{\"error\":1082}";
            return "{\"ok\":1,\"getUserId\":{\"userId\":" + a.id + "}}";
        }
        Map<String, Object> user = (Map<String, Object>) request.get("user");
        Account a = null;
        for (Account o : state.accounts.values())
            if (user != null && user.get("id") instanceof Double && o.id == ((Double) user.get("id")).intValue()) a = o;
        if (a == null || check(a, String.valueOf(user.get("authorizationToken")), now) != 742) return "{\"error\":1082}";
        List<Object> reply = new ArrayList<>();
        if (request.get("set") instanceof List) {
            for (Object entry : (List<Object>) request.get("set")) {
                for (Map.Entry<String, Object> e : ((Map<String, Object>) entry).entrySet()) {
                    Object old = a.synced.get(e.getKey());
                    if (e.getKey().equals("history") && old != null) merge((Map<String, Object>) old, (Map<String, Object>) entry);
                    else a.synced.put(e.getKey(), entry);
                }
                reply.add(Map.of("ok", 1.0));
            }
            save();
            return Json.write(Map.of("setResponse", reply));
        }
        if (request.get("get") instanceof List) {
            for (Object query : (List<Object>) request.get("get")) {
                for (String key : ((Map<String, Object>) query).keySet()) {
                    Object stored = a.synced.get(key);
                    if (stored == null) continue;
                    Map<String, Object> element = new LinkedHashMap<>();
                    element.put("ok", 1.0);
                    element.put(TASK_KEYS.contains(key) ? "task" : key, stored);
                    reply.add(element);
                }
            }
            return Json.write(Map.of("getResponse", reply));
        }
        return "{\"error\":780}";
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            Object old = into.get(e.getKey());
            if (old instanceof Map && e.getValue() instanceof Map) merge((Map<String, Object>) old, (Map<String, Object>) e.getValue());
            else into.put(e.getKey(), e.getValue());
        }
    }

    private synchronized void save() {
        File tmp = new File(dataFile.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(state);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + tmp, e);
        }
        if (!tmp.renameTo(dataFile)) throw new IllegalStateException("cannot replace " + dataFile);
    }
}
