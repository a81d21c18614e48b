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
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the shop report server under apps/shop_report/: serves the 14 paths of
 * app.report.ReportApi on 127.0.0.1, computing every reply from a JSON file of each shop's items,
 * transactions (selling, credit, buying, reload) and credit payments. Run by main(port, file).
 */
public final class ReportServer {
    static final class Data {
        String today;
        List<Shop> shops = new ArrayList<>();
    }

    static final class Shop {
        String email, token, startDate, activePeriod;
        List<Item> items = new ArrayList<>();
        List<Trx> transactions = new ArrayList<>();
        List<Payment> payments = new ArrayList<>();

        Item item(String code) {
            return items.stream().filter(i -> i.code.equals(code)).findFirst().orElseThrow();
        }
    }

    static final class Item {
        String code, name, unit;
        double buyPrice, sellPrice, stock, discount;
        int stockEnable, discountType;
        boolean reload;
    }

    static final class Trx {
        String date, type, customerName, customerEmail, customerPhone, itemCode, remark, message;
        double quantity, sellPrice, buyPrice, discount, total, paid, change, stockBefore, stockAfter;
        int discountType;

        LocalDate day() {
            return LocalDate.parse(date.substring(0, 10));
        }

        boolean sale() {
            return !type.equals("buying");
        }
    }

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
        System.out.println("Report server on port " + start(Integer.parseInt(args[0]), args[1]).port());
    }

    /** Port 0 picks a free one. */
    public static ReportServer start(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ReportServer server = new ReportServer(new Gson().fromJson(reader, Data.class), http);
            http.createContext("/apps/shop_report/", server::handle);
            http.start();
            return server;
        }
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
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        Map<String, Object> reply;
        try {
            reply = reply(path.substring(path.lastIndexOf('/') + 1), query);
        } catch (RuntimeException e) {
            reply = row("status", 0, "message", "Bad request: " + e.getMessage());
        }
        byte[] body = new GsonBuilder().serializeNulls().create().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            r.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return r;
    }

    private static Map<String, Object> ok(String key, Object value) {
        return row("status", 1, "message", "OK", key, value);
    }

    private static void add(Map<String, Object> r, String key, double value) {
        r.put(key, (Double) r.getOrDefault(key, 0.0) + value);
    }

    /** One row per key, in key order: made by first from its first transaction, then summed by sum. */
    private static List<Map<String, Object>> group(List<Trx> trxs, Function<Trx, String> key,
            Function<Trx, Map<String, Object>> first, BiConsumer<Map<String, Object>, Trx> sum) {
        Map<String, Map<String, Object>> groups = new TreeMap<>();
        for (Trx t : trxs) {
            sum.accept(groups.computeIfAbsent(key.apply(t), k -> first.apply(t)), t);
        }
        return new ArrayList<>(groups.values());
    }

    private static final BiConsumer<Map<String, Object>, Trx> PROFIT = (r, t) -> {
        add(r, "sumTotSell", t.total);
        add(r, "sumTotBuy", t.buyPrice * t.quantity);
        r.put("profit", (Double) r.get("sumTotSell") - (Double) r.get("sumTotBuy"));
    };

    private static final BiConsumer<Map<String, Object>, Trx> QUANTITY = (r, t) -> {
        add(r, "sumQuantity", t.quantity);
        add(r, "sumTotalPrice", t.total);
    };

    Map<String, Object> reply(String name, Map<String, String> q) {
        String jwt = q.getOrDefault("jwt", "");
        Map<String, Object> refused = row("status", 0, "message", "Invalid token, please sign in again");
        if (name.equals("get_active_period.php") || name.equals("get_my_shop.php")) {
            boolean byEmail = name.startsWith("get_active");
            List<Shop> mine = data.shops.stream().filter(s -> byEmail ? s.email.equalsIgnoreCase(q.get("email"))
                    : !jwt.isEmpty() && s.token.equals(jwt)).collect(Collectors.toList());
            if (mine.isEmpty()) {
                return byEmail ? row("status", 0, "message", "Account not found") : refused;
            }
            if (byEmail) {
                return ok("activePeriod", mine.get(0).activePeriod);
            }
            Map<String, Object> reply = ok("myShop", mine.stream().map(s -> row("email", s.email)).collect(Collectors.toList()));
            reply.put("myStartDate", mine.stream().map(s -> s.startDate).min(String::compareTo).get());
            reply.put("dateNow", today().toString());
            reply.put("openCounter", mine.size());
            return reply;
        }
        Shop s = data.shops.stream().filter(x -> x.email.equalsIgnoreCase(q.get("emailShop"))).findFirst().orElse(null);
        if (s == null) {
            return row("status", 0, "message", "Shop not found");
        }
        if (jwt.isEmpty() || !s.token.equals(jwt)) {
            return refused;
        }
        LocalDate from = LocalDate.parse(q.getOrDefault("startDate", "0001-01-01"));
        LocalDate to = LocalDate.parse(q.getOrDefault("endDate", "9999-12-31"));
        boolean customer = "1".equals(q.get("showCustomer"));
        Function<Predicate<Trx>, List<Trx>> range = p -> s.transactions.stream()
                .filter(t -> p.test(t) && !t.day().isBefore(from) && !t.day().isAfter(to)).collect(Collectors.toList());
        Function<Trx, Map<String, Object>> itemRow = t -> item(s.item(t.itemCode));
        Function<Trx, Map<String, Object>> customerRow = t -> row("customerName", t.customerName,
                "customerEmail", t.customerEmail, "customerPhone", t.customerPhone);
        switch (name) {
            case "get_report_stock.php": {
                String sort = q.getOrDefault("sortStock", "0");
                return ok("mstItem", s.items.stream().filter(i -> !i.reload || "1".equals(q.get("showReload")))
                        .sorted(sort.equals("1") ? Comparator.comparing((Item i) -> i.code) : sort.equals("2")
                                ? Comparator.comparingDouble((Item i) -> i.stock) : Comparator.comparing((Item i) -> i.name.toLowerCase()))
                        .map(i -> {
                            Map<String, Object> r = item(i);
                            r.putAll(row("itemBuyPrice", i.buyPrice, "itemSellPrice", i.sellPrice, "itemStock", i.stock, "stockEnable", i.stockEnable));
                            return r;
                        })
                        .collect(Collectors.toList()));
            }
            case "get_report_trx.php":
            case "get_report_pulsa.php": {
                String type = name.equals("get_report_trx.php") ? q.getOrDefault("trxType", "") : "reload";
                return ok(type.equals("reload") ? "reportPulsa" : "reportTrx", range.apply(t -> t.type.equalsIgnoreCase(type))
                        .stream().map(t -> {
                            Map<String, Object> r = item(s.item(t.itemCode));
                            r.putAll(row("dateInsert", t.date, "sellPrice", t.sellPrice, "buyPrice", t.buyPrice,
                                "quantity", t.quantity, "discount", t.discount, "discountType", t.discountType,
                                "totalPrice", t.total, "startStock", t.stockBefore, "endStock", t.stockAfter,
                                "remark", t.remark, "message", t.message, "customerName", customer ? t.customerName : null,
                                "customerEmail", customer ? t.customerEmail : null, "customerPhone", customer ? t.customerPhone : null));
                            return r;
                        }).collect(Collectors.toList()));
            }
            case "get_report_daily.php":
                return ok("reportDaily", group(range.apply(Trx::sale), t -> t.day().toString(), t -> row("dateTrx", t.day().toString()), PROFIT));
            case "get_report_monthly.php":
                return ok("reportMonthly", group(s.transactions.stream().filter(Trx::sale).collect(Collectors.toList()),
                        t -> t.date.substring(0, 7), t -> row("month", t.date.substring(0, 7)), PROFIT));
            case "get_report_product.php":
                return ok("reportProduct", group(range.apply(Trx::sale), t -> t.itemCode, itemRow, PROFIT));
            case "get_report_best_seller.php": {
                List<Map<String, Object>> rows = group(range.apply(Trx::sale), t -> t.itemCode, itemRow, QUANTITY);
                String key = "1".equals(q.get("orderBy")) ? "sumTotalPrice" : "sumQuantity";
                rows.sort(Comparator.comparing((Map<String, Object> r) -> (Double) r.get(key)).reversed());
                return ok("reportBestSeller", rows);
            }
            case "get_report_income.php": {
                Map<String, Object> reply = ok("reportIncomeSell", group(range.apply(Trx::sale), t -> t.itemCode, itemRow, QUANTITY));
                reply.put("reportIncomeBuy", group(range.apply(t -> !t.sale()), t -> t.itemCode, itemRow, QUANTITY));
                return reply;
            }
            case "get_report_profit.php":
                return ok("reportProfit", group(range.apply(t -> t.type.equals("reload")), t -> t.day() + t.itemCode,
                        t -> {
                            Map<String, Object> r = item(s.item(t.itemCode));
                            r.put("date", t.day().toString());
                            return r;
                        }, (r, t) -> {
                            add(r, "sumQuantity", t.quantity);
                            add(r, "sumTotalPrice", t.total);
                            add(r, "sumBuyPriceMst", s.item(t.itemCode).buyPrice * t.quantity);
                            r.put("profit", (Double) r.get("sumTotalPrice") - (Double) r.get("sumBuyPriceMst"));
                        }));
            case "get_report_customer.php":
                return ok("reportCustomer", group(range.apply(t -> t.sale() && t.customerName != null), t -> t.customerName,
                        customerRow, (r, t) -> {
                            r.put("totTrx", (Integer) r.getOrDefault("totTrx", 0) + 1);
                            add(r, "sumTotalPrice", t.total);
                        }));
            case "get_report_customer_credit.php": {
                String filter = q.getOrDefault("customerName", "").toLowerCase();
                List<Map<String, Object>> rows = group(range.apply(t -> t.type.equals("credit")
                        && t.customerName.toLowerCase().contains(filter)), t -> t.customerName, customerRow, (r, t) -> {
                            add(r, "sumTotalPrice", t.total);
                            add(r, "sumPay", t.paid);
                            add(r, "sumChange", t.change);
                        });
                for (Payment p : s.payments) {
                    LocalDate day = LocalDate.parse(p.date.substring(0, 10));
                    rows.stream().filter(r -> r.get("customerName").equals(p.customerName) && !day.isBefore(from)
                            && !day.isAfter(to)).forEach(r -> add(r, "sumPay", p.amount));
                }
                return ok("reportCustomerCredit", rows);
            }
            case "get_report_summary.php":
                return summary(s, today());
            default:
                return null;
        }
    }

    private static Map<String, Object> item(Item i) {
        return row("itemCode", i.code, "itemName", i.name, "unit", i.unit, "sellPrice", i.sellPrice, "buyPrice", i.buyPrice,
                "discount", i.discount, "discountType", i.discountType);
    }

    private LocalDate today() {
        return data.today == null ? LocalDate.now() : LocalDate.parse(data.today);
    }

    /** Money received, a sale's payment less change plus credit payments, over each period. */
    private static Map<String, Object> summary(Shop s, LocalDate today) {
        Map<LocalDate, Double> byDay = new TreeMap<>();
        double credit = 0;
        for (Trx t : s.transactions) {
            double received = t.sale() ? t.paid - t.change : 0;
            byDay.merge(t.day(), received, Double::sum);
            credit += t.type.equals("credit") ? t.total - received : 0;
        }
        for (Payment p : s.payments) {
            byDay.merge(LocalDate.parse(p.date.substring(0, 10)), p.amount, Double::sum);
            credit -= p.amount;
        }
        LocalDate month = today.withDayOfMonth(1);
        LocalDate last = month.minusMonths(1);
        return row("status", 1, "message", "OK", "payToday", sum(byDay, today, today),
                "payYesterday", sum(byDay, today.minusDays(1), today.minusDays(1)),
                "payLastWeek", sum(byDay, today.minusDays(8), today.minusDays(8)), "payThisMonth", sum(byDay, month, today),
                "payLastMonthToSameDay", sum(byDay, last, last.withDayOfMonth(Math.min(today.getDayOfMonth(), last.lengthOfMonth()))),
                "payLastMonth", sum(byDay, last, month.minusDays(1)), "payLastTwoMonth", sum(byDay, last.minusMonths(1), last.minusDays(1)),
                "totalCredit", credit, "lifetime", sum(byDay, LocalDate.MIN, LocalDate.MAX));
    }

    private static double sum(Map<LocalDate, Double> byDay, LocalDate from, LocalDate to) {
        return byDay.entrySet().stream().filter(e -> !e.getKey().isBefore(from) && !e.getKey().isAfter(to))
                .mapToDouble(Map.Entry::getValue).sum();
    }
}
