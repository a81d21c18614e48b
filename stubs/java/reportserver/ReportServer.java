package reportserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Stand-in for the shop report server that the app calls under apps/shop_report/. It serves the 14
 * paths of app.report.ReportApi on a loopback port and computes every reply from one JSON data file
 * holding each shop's raw data: its items, transactions (selling, credit, buying, reload) and
 * credit payments. Start it with {@code main(port, dataFile)}, or in-process with {@link #start}.
 */
public final class ReportServer {

    /** The data file: a list of shops, and optionally the day the shops' clock shows. */
    static final class Data {
        String today;
        List<Shop> shops = new ArrayList<>();

        LocalDate today() {
            return today == null ? LocalDate.now() : LocalDate.parse(today);
        }
    }

    static final class Shop {
        String email, token, startDate, activePeriod;
        List<Item> items = new ArrayList<>();
        List<Trx> transactions = new ArrayList<>();
        List<Payment> payments = new ArrayList<>();

        Item item(String code) {
            for (Item item : items) {
                if (item.code.equals(code)) {
                    return item;
                }
            }
            throw new IllegalArgumentException("Unknown item " + code);
        }
    }

    static final class Item {
        String code, name, unit;
        double buyPrice, sellPrice, stock, discount;
        int stockEnable, discountType;
        boolean reload;
    }

    /** One transaction line; date is "yyyy-MM-dd HH:mm:ss". */
    static final class Trx {
        String date, type, customerName, customerEmail, customerPhone, itemCode, remark, message;
        double quantity, sellPrice, buyPrice, discount, total, paid, change, stockBefore, stockAfter;
        int discountType;

        LocalDate day() {
            return LocalDate.parse(date.substring(0, 10));
        }

        boolean isSale() {
            return !type.equals("buying");
        }

        /** Money kept from this transaction: a sale's payment less its change. */
        double received() {
            return isSale() ? paid - change : 0;
        }
    }

    /** A later payment on a customer's credit. */
    static final class Payment {
        String date, customerName;
        double amount;
    }

    private final Data data;
    private final HttpServer server;

    private ReportServer(Data data, HttpServer server) {
        this.data = data;
        this.server = server;
    }

    public static void main(String[] args) throws IOException {
        ReportServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Report server on http://127.0.0.1:" + server.port() + "/");
    }

    /** Starts on 127.0.0.1; port 0 picks a free one. */
    public static ReportServer start(int port, String dataFile) throws IOException {
        Data data;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ReportServer server = new ReportServer(data, http);
        http.createContext("/apps/shop_report/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, Object> reply;
        int code = 200;
        try {
            reply = reply(name, query);
        } catch (RuntimeException e) {
            reply = fail("Bad request: " + e.getMessage());
        }
        if (reply == null) {
            code = 404;
            reply = fail("Unknown report " + name);
        }
        byte[] body = new GsonBuilder().serializeNulls().create().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> fail(String message) {
        return row("status", 0, "message", message);
    }

    private static Map<String, Object> ok(String key, Object value) {
        return row("status", 1, "message", "OK", key, value);
    }

    Map<String, Object> reply(String name, Map<String, String> q) {
        if (name.equals("get_active_period.php")) {
            for (Shop shop : data.shops) {
                if (shop.email.equalsIgnoreCase(q.getOrDefault("email", ""))) {
                    return ok("activePeriod", shop.activePeriod);
                }
            }
            return fail("Account not found");
        }
        String jwt = q.getOrDefault("jwt", "");
        if (name.equals("get_my_shop.php")) {
            List<Map<String, Object>> mine = new ArrayList<>();
            String start = null;
            for (Shop shop : data.shops) {
                if (!jwt.isEmpty() && shop.token.equals(jwt)) {
                    mine.add(row("email", shop.email));
                    start = start == null || shop.startDate.compareTo(start) < 0 ? shop.startDate : start;
                }
            }
            if (mine.isEmpty()) {
                return fail("Invalid token, please sign in again");
            }
            Map<String, Object> reply = ok("myShop", mine);
            reply.put("myStartDate", start);
            reply.put("dateNow", data.today().toString());
            reply.put("openCounter", mine.size());
            return reply;
        }
        Shop shop = null;
        for (Shop s : data.shops) {
            if (s.email.equalsIgnoreCase(q.getOrDefault("emailShop", ""))) {
                shop = s;
            }
        }
        if (shop == null) {
            return fail("Shop not found");
        }
        if (jwt.isEmpty() || !shop.token.equals(jwt)) {
            return fail("Invalid token, please sign in again");
        }
        final Shop s = shop;
        LocalDate from = q.containsKey("startDate") ? LocalDate.parse(q.get("startDate")) : LocalDate.MIN;
        LocalDate to = q.containsKey("endDate") ? LocalDate.parse(q.get("endDate")) : LocalDate.MAX;
        Predicate<Trx> inRange = t -> !t.day().isBefore(from) && !t.day().isAfter(to);
        boolean showCustomer = "1".equals(q.get("showCustomer"));
        switch (name) {
            case "get_report_stock.php":
                return ok("mstItem", stock(s, "1".equals(q.get("showReload")), Integer.parseInt(q.getOrDefault("sortStock", "0"))));
            case "get_report_trx.php": {
                String type = q.getOrDefault("trxType", "");
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Trx t : s.transactions) {
                    if (t.type.equalsIgnoreCase(type) && inRange.test(t)) {
                        Item item = s.item(t.itemCode);
                        Map<String, Object> r = trxRow(t, item, showCustomer);
                        r.putAll(row("unit", item.unit, "buyPrice", t.buyPrice, "quantity", t.quantity,
                                "discount", t.discount, "discountType", t.discountType, "startStock", t.stockBefore,
                                "endStock", t.stockAfter, "customerPhone", showCustomer ? t.customerPhone : null));
                        rows.add(r);
                    }
                }
                return ok("reportTrx", rows);
            }
            case "get_report_pulsa.php": {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Trx t : s.transactions) {
                    if (t.type.equals("reload") && inRange.test(t)) {
                        Map<String, Object> r = trxRow(t, s.item(t.itemCode), showCustomer);
                        r.put("buyPrice", t.buyPrice);
                        rows.add(r);
                    }
                }
                return ok("reportPulsa", rows);
            }
            case "get_report_daily.php":
                return ok("reportDaily", profitBy(s, inRange, t -> t.day().toString(), "dateTrx"));
            case "get_report_monthly.php":
                return ok("reportMonthly", profitBy(s, t -> true, t -> t.date.substring(0, 7), "month"));
            case "get_report_product.php": {
                List<Map<String, Object>> rows = profitBy(s, inRange, t -> t.itemCode, "itemCode");
                for (Map<String, Object> r : rows) {
                    r.put("itemName", s.item((String) r.get("itemCode")).name);
                }
                return ok("reportProduct", rows);
            }
            case "get_report_best_seller.php": {
                List<Map<String, Object>> rows = itemSums(s, t -> t.isSale() && inRange.test(t), true);
                String key = "1".equals(q.get("orderBy")) ? "sumTotalPrice" : "sumQuantity";
                rows.sort(Comparator.comparing((Map<String, Object> r) -> (Double) r.get(key)).reversed());
                return ok("reportBestSeller", rows);
            }
            case "get_report_income.php": {
                Map<String, Object> reply = ok("reportIncomeSell", itemSums(s, t -> t.isSale() && inRange.test(t), true));
                reply.put("reportIncomeBuy", itemSums(s, t -> t.type.equals("buying") && inRange.test(t), false));
                return reply;
            }
            case "get_report_profit.php": {
                Map<String, Map<String, Object>> byKey = new LinkedHashMap<>();
                for (Trx t : s.transactions) {
                    if (t.type.equals("reload") && inRange.test(t)) {
                        Item item = s.item(t.itemCode);
                        Map<String, Object> r = byKey.computeIfAbsent(t.day() + "|" + t.itemCode, k -> row(
                                "date", t.day().toString(), "itemCode", item.code, "itemName", item.name, "unit", item.unit));
                        add(r, "sumQuantity", t.quantity);
                        add(r, "sumTotalPrice", t.total);
                        add(r, "sumBuyPriceMst", item.buyPrice * t.quantity);
                        r.put("profit", (Double) r.get("sumTotalPrice") - (Double) r.get("sumBuyPriceMst"));
                    }
                }
                return ok("reportProfit", new ArrayList<>(byKey.values()));
            }
            case "get_report_customer.php": {
                Map<String, Map<String, Object>> byName = new LinkedHashMap<>();
                for (Trx t : s.transactions) {
                    if (t.isSale() && t.customerName != null && !t.customerName.isEmpty() && inRange.test(t)) {
                        Map<String, Object> r = customer(byName, t);
                        r.put("totTrx", (Integer) r.getOrDefault("totTrx", 0) + 1);
                        add(r, "sumTotalPrice", t.total);
                    }
                }
                return ok("reportCustomer", new ArrayList<>(byName.values()));
            }
            case "get_report_customer_credit.php": {
                String filter = q.getOrDefault("customerName", "").toLowerCase();
                Map<String, Map<String, Object>> byName = new LinkedHashMap<>();
                for (Trx t : s.transactions) {
                    if (t.type.equals("credit") && inRange.test(t) && t.customerName.toLowerCase().contains(filter)) {
                        Map<String, Object> r = customer(byName, t);
                        add(r, "sumTotalPrice", t.total);
                        add(r, "sumPay", t.paid);
                        add(r, "sumChange", t.change);
                    }
                }
                for (Payment p : s.payments) {
                    LocalDate day = LocalDate.parse(p.date.substring(0, 10));
                    Map<String, Object> r = byName.get(p.customerName);
                    if (r != null && !day.isBefore(from) && !day.isAfter(to)) {
                        add(r, "sumPay", p.amount);
                    }
                }
                return ok("reportCustomerCredit", new ArrayList<>(byName.values()));
            }
            case "get_report_summary.php":
                return summary(s, data.today());
            default:
                return null;
        }
    }

    /** A JSON object of the keys and values, in order; a null key is left out. */
    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i] != null) {
                r.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return r;
    }

    private static void add(Map<String, Object> r, String key, double value) {
        r.put(key, (Double) r.getOrDefault(key, 0.0) + value);
    }

    private static List<Map<String, Object>> stock(Shop s, boolean showReload, int sort) {
        List<Item> items = new ArrayList<>();
        for (Item item : s.items) {
            if (showReload || !item.reload) {
                items.add(item);
            }
        }
        Comparator<Item> order = sort == 1 ? Comparator.comparing(i -> i.code)
                : sort == 2 ? Comparator.comparingDouble(i -> i.stock) : Comparator.comparing(i -> i.name.toLowerCase());
        items.sort(order);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Item item : items) {
            rows.add(row("itemCode", item.code, "itemName", item.name, "unit", item.unit, "itemBuyPrice", item.buyPrice,
                    "itemSellPrice", item.sellPrice, "itemStock", item.stock, "stockEnable", item.stockEnable,
                    "discount", item.discount, "discountType", item.discountType));
        }
        return rows;
    }

    private static Map<String, Object> trxRow(Trx t, Item item, boolean showCustomer) {
        return row("dateInsert", t.date, "itemCode", item.code, "itemName", item.name, "sellPrice", t.sellPrice,
                "totalPrice", t.total, "remark", t.remark, "message", t.message,
                "customerName", showCustomer ? t.customerName : null, "customerEmail", showCustomer ? t.customerEmail : null);
    }

    /** Sales total, their cost at the transaction's buy price, and the profit, grouped by key. */
    private static List<Map<String, Object>> profitBy(Shop s, Predicate<Trx> filter, Function<Trx, String> key, String keyName) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        List<Trx> sales = new ArrayList<>();
        for (Trx t : s.transactions) {
            if (t.isSale() && filter.test(t)) {
                sales.add(t);
            }
        }
        sales.sort(Comparator.comparing(t -> key.apply(t)));
        for (Trx t : sales) {
            Map<String, Object> r = groups.computeIfAbsent(key.apply(t), k -> row(keyName, k));
            add(r, "sumTotSell", t.total);
            add(r, "sumTotBuy", t.buyPrice * t.quantity);
            r.put("profit", (Double) r.get("sumTotSell") - (Double) r.get("sumTotBuy"));
        }
        return new ArrayList<>(groups.values());
    }

    /** Per item: quantity and total, with the item's sell price and discount or buy price. */
    private static List<Map<String, Object>> itemSums(Shop s, Predicate<Trx> filter, boolean selling) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Trx t : s.transactions) {
            if (filter.test(t)) {
                Item item = s.item(t.itemCode);
                Map<String, Object> r = groups.computeIfAbsent(item.code, k -> selling
                        ? row("itemCode", item.code, "itemName", item.name, "unit", item.unit, "sellPrice", item.sellPrice,
                                "discount", item.discount, "discountType", item.discountType)
                        : row("itemCode", item.code, "itemName", item.name, "unit", item.unit, "buyPrice", item.buyPrice));
                add(r, "sumQuantity", t.quantity);
                add(r, "sumTotalPrice", t.total);
            }
        }
        return new ArrayList<>(groups.values());
    }

    private static Map<String, Object> customer(Map<String, Map<String, Object>> byName, Trx t) {
        return byName.computeIfAbsent(t.customerName, k -> row("customerName", t.customerName,
                "customerEmail", t.customerEmail, "customerPhone", t.customerPhone));
    }

    /** Money received (sales' payments less change, plus credit payments) over each period. */
    private static Map<String, Object> summary(Shop s, LocalDate today) {
        Map<LocalDate, Double> byDay = new HashMap<>();
        double credit = 0;
        for (Trx t : s.transactions) {
            byDay.merge(t.day(), t.received(), Double::sum);
            if (t.type.equals("credit")) {
                credit += t.total - t.received();
            }
        }
        for (Payment p : s.payments) {
            byDay.merge(LocalDate.parse(p.date.substring(0, 10)), p.amount, Double::sum);
            credit -= p.amount;
        }
        LocalDate monthStart = today.withDayOfMonth(1);
        LocalDate lastMonth = monthStart.minusMonths(1);
        LocalDate lastMonthSameDay = lastMonth.withDayOfMonth(Math.min(today.getDayOfMonth(), lastMonth.lengthOfMonth()));
        Map<String, Object> reply = ok(null, null);
        reply.put("payToday", sum(byDay, today, today));
        reply.put("payYesterday", sum(byDay, today.minusDays(1), today.minusDays(1)));
        reply.put("payLastWeek", sum(byDay, today.minusDays(8), today.minusDays(8)));
        reply.put("payThisMonth", sum(byDay, monthStart, today));
        reply.put("payLastMonthToSameDay", sum(byDay, lastMonth, lastMonthSameDay));
        reply.put("payLastMonth", sum(byDay, lastMonth, monthStart.minusDays(1)));
        reply.put("payLastTwoMonth", sum(byDay, lastMonth.minusMonths(1), lastMonth.minusDays(1)));
        reply.put("totalCredit", credit);
        reply.put("lifetime", sum(byDay, LocalDate.MIN, LocalDate.MAX));
        return reply;
    }

    private static double sum(Map<LocalDate, Double> byDay, LocalDate from, LocalDate to) {
        double total = 0;
        for (Map.Entry<LocalDate, Double> e : byDay.entrySet()) {
            if (!e.getKey().isBefore(from) && !e.getKey().isAfter(to)) {
                total += e.getValue();
            }
        }
        return total;
    }
}
