// Part of the server replacement (see SeasonServer): the home and catalogue screens, Types 0301 (home sections,
// with the global-purchase block from Abroad),
// 0302 (goods list by section), 0303 (seckill), 0202 (excellence list), 0311/0312 (subjects), 0321/0322 (shops),
// 0331-0333 (categories) and 0341 (search, "bc_" + a barcode for the scanner), and the flash-sale page GET /Seckill?cCode=.
// The lists are of SKUs, built from the catalogue's goods; these screens page from index 0. The rest comes from
// catalogue-home.json's "home".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class Home {

    /** How many goods a section of the home page shows. */
    private static final int SECTION = 6;
    private static final String[] SECKILL = {"左侧上图", "左侧下图", "右侧大图"};

    private final SeasonServer server;
    private final JsonObject home;

    Home(SeasonServer server) {
        this.server = server;
        this.home = server.catalogue.getAsJsonObject("home");
        server.handlers.put("0301", this::sections);
        server.handlers.put("0302", this::list);
        server.handlers.put("0303", this::seckill);
        server.handlers.put("0202", this::excellence);
        server.handlers.put("0311", r -> briefs("articles", "articleList", r, "ACID", "cTitle", "cDescription", "cCover"));
        server.handlers.put("0312", this::subject);
        server.handlers.put("0321", r -> briefs("shops", "shopList", r, "shopCode", "shopName", "cCover"));
        server.handlers.put("0322", this::shop);
        server.handlers.put("0331", r -> briefs("sorts", "classList", r, "classCode", "className"));
        server.handlers.put("0332", this::sortContent);
        server.handlers.put("0333", this::sortList);
        server.handlers.put("0341", this::search);
        server.pages.put("/Seckill", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            String page = seckillPage(query.replaceFirst("^(.*&)?cCode=", "").replaceFirst("&.*", ""));
            SeasonServer.html(exchange, page == null ? 404 : 200, page == null ? "<p>没有该商品的秒杀</p>" : page);
        });
    }

    private static String text(JsonObject object, String name) {
        return object.get(name).getAsString();
    }

    private List<JsonObject> skus(Predicate<JsonObject> productTest) {
        List<JsonObject> skus = new ArrayList<>();
        for (JsonElement product : server.catalogue.getAsJsonArray("goods")) {
            if (productTest.test(product.getAsJsonObject())) {
                for (JsonElement sku : product.getAsJsonObject().getAsJsonArray("SKU")) {
                    skus.add(sku.getAsJsonObject());
                }
            }
        }
        return skus;
    }

    private List<JsonObject> skus(JsonArray codes) {
        List<JsonObject> skus = new ArrayList<>();
        for (JsonElement code : codes) {
            skus.add(server.sku(code.getAsString()));
        }
        return skus;
    }

    /** A goods line as the lists show it (RecommendListRes, SortListRes, the home sections, a subject's goods). */
    private JsonObject item(JsonObject sku) {
        JsonObject item = new JsonObject();
        for (String name : new String[]{"cInvCode", "cInvName", "cThumPicture", "iPrice", "iMarketPrice", "iUnitPrice"}) {
            item.add(name, sku.get(name));
        }
        item.add("iSoldSum", sku.get("iSold"));
        JsonArray promotions = sku.getAsJsonArray("promotionList");
        item.addProperty("cTag", promotions.size() > 0 ? promotions.get(0).getAsJsonArray().get(0).getAsString() : "");
        return item;
    }

    private JsonArray items(List<JsonObject> skus) {
        JsonArray items = new JsonArray();
        for (JsonObject sku : skus) {
            items.add(item(sku));
        }
        return items;
    }

    /** The goods of a home section: 0102 hot, 0103 promotion, 0104 new, 0105/0110 recommend, 0108 special, "" all. */
    private List<JsonObject> section(String code) throws SeasonServer.Failure {
        switch (code) {
            case "":
                return skus(product -> true);
            case "0102":
                return sort(skus(product -> true), "iSoldAmount desc");
            case "0103":
                List<JsonObject> promoted = skus(product -> true);
                promoted.removeIf(sku -> sku.getAsJsonArray("promotionList").size() == 0);
                return promoted;
            case "0104":
                return sort(skus(product -> text(product, "dInputDate").compareTo(text(home, "newSince")) >= 0), "dInputDate desc");
            case "0105":
            case "0110":
                return skus(home.getAsJsonArray("recommend"));
            case "0108":
                BigDecimal rate = new BigDecimal(text(home, "specialRate"));
                List<JsonObject> special = skus(product -> true);
                special.removeIf(sku -> new BigDecimal(text(sku, "iPrice")).compareTo(rate.multiply(new BigDecimal(text(sku, "iMarketPrice")))) > 0);
                return special;
            default:
                throw new SeasonServer.Failure("没有该类商品");
        }
    }

    /** Orders by sortType, "field asc|desc" (dInputDate, iSoldAmount or iUnitPrice); "" keeps the order. */
    private List<JsonObject> sort(List<JsonObject> skus, String sortType) {
        String[] parts = sortType.split(" ");
        Comparator<JsonObject> order;
        switch (parts[0]) {
            case "dInputDate":
                order = Comparator.comparing(sku -> text(server.productOfSku(text(sku, "cInvCode")), "dInputDate"));
                break;
            case "iSoldAmount":
                order = Comparator.comparingInt(sku -> sku.get("iSold").getAsInt());
                break;
            case "iUnitPrice":
                order = Comparator.comparing(sku -> new BigDecimal(text(sku, "iUnitPrice")));
                break;
            default:
                return skus;
        }
        List<JsonObject> sorted = new ArrayList<>(skus);
        sorted.sort(parts.length > 1 && parts[1].equals("desc") ? order.reversed() : order);
        return sorted;
    }

    /** One sorted page of goods with its total. */
    private Map<String, Object> goodsPage(List<JsonObject> skus, SeasonServer.Request r) {
        List<JsonObject> sorted = sort(skus, r.text("sortType"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordCount", sorted.size());
        data.put("inventoryList", items(SeasonServer.page(sorted, r)));
        return data;
    }

    private Object sections(SeasonServer.Request r) throws SeasonServer.Failure {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("0101", home.get("banners"));
        for (String code : new String[]{"0102", "0103", "0104", "0105", "0108"}) {
            List<JsonObject> skus = section(code);
            data.put(code, items(skus.subList(0, Math.min(SECTION, skus.size()))));
            data.put(code + "-picture", home.getAsJsonObject("sectionPictures").get(code));
        }
        JsonArray subjects = new JsonArray();
        for (JsonElement article : home.getAsJsonArray("articles")) {
            subjects.add(brief(article.getAsJsonObject(), "ACID", "cTitle", "cCover"));
        }
        data.put("0106", subjects);
        // the global-purchase block: the first three group buys of the catalogue
        JsonArray abroad = new JsonArray();
        JsonArray groupBuys = server.catalogue.getAsJsonArray("groupBuys");
        for (int i = 0; i < Math.min(3, groupBuys.size()); i++) {
            JsonObject item = server.abroad.groupBuy(groupBuys.get(i).getAsJsonObject());
            item.add("cPicture", item.get("cover"));
            item.addProperty("iPriority", String.valueOf(i + 1));
            abroad.add(item);
        }
        data.put("0107", abroad);
        return data;
    }

    private Object list(SeasonServer.Request r) throws SeasonServer.Failure {
        return goodsPage(section(r.text("cTCode")), r);
    }

    private Object seckill(SeasonServer.Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        JsonArray entries = home.getAsJsonArray("seckill");
        for (int i = 0; i < SECKILL.length; i++) {
            JsonObject entry = entries.get(i).getAsJsonObject();
            JsonObject tile = new JsonObject();
            tile.add("cCode", entry.get("cInvCode"));
            tile.add("cPicture", server.sku(text(entry, "cInvCode")).get("cOriPicture"));
            tile.add("isSeckill", entry.get("isSeckill"));
            data.put(SECKILL[i], tile);
        }
        return data;
    }

    /** The flash-sale page of a seckill tile's SKU: its price and amount while on sale, or null for no tile. */
    private String seckillPage(String cInvCode) {
        for (JsonElement element : home.getAsJsonArray("seckill")) {
            JsonObject entry = element.getAsJsonObject();
            if (cInvCode.equals(text(entry, "cInvCode"))) {
                JsonObject sku = server.sku(cInvCode);
                String head = "<img src=\"" + text(sku, "cOriPicture") + "\" width=\"120\"><h3>" + text(sku, "cInvName") + "</h3>";
                if (!"1".equals(text(entry, "isSeckill"))) {
                    return head + "<p>该商品暂无秒杀，售价 ￥" + text(sku, "iPrice") + "</p>";
                }
                return "<h2>限时秒杀</h2>" + head + "<p>秒杀价 ￥" + text(entry, "iSeckillPrice") + "　原价 <s>￥"
                        + text(sku, "iPrice") + "</s></p><p>限量 " + text(entry, "iSeckillAmount") + " 件</p>";
            }
        }
        return null;
    }

    /** Each offer as [type, name, full amount, minus]. */
    private Object excellence(SeasonServer.Request r) {
        JsonArray offers = new JsonArray();
        for (JsonElement offer : home.getAsJsonArray("excellence")) {
            JsonArray line = new JsonArray();
            for (String name : new String[]{"cType", "cName", "iFull", "iMinus"}) {
                line.add(offer.getAsJsonObject().get(name));
            }
            offers.add(line);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("promotionList", offers);
        return data;
    }

    private static JsonObject brief(JsonObject record, String... names) {
        JsonObject brief = new JsonObject();
        for (String name : names) {
            brief.add(name, record.get(name));
        }
        return brief;
    }

    private static List<JsonObject> records(JsonArray array) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : array) {
            records.add(element.getAsJsonObject());
        }
        return records;
    }

    private static JsonObject find(JsonArray records, String key, String value, String missing) throws SeasonServer.Failure {
        for (JsonElement record : records) {
            if (value.equals(text(record.getAsJsonObject(), key))) {
                return record.getAsJsonObject();
            }
        }
        throw new SeasonServer.Failure(missing);
    }

    /** A page of the home's records under key, each cut to the named fields, with their total. */
    private Map<String, Object> briefs(String key, String listName, SeasonServer.Request r, String... names) {
        List<JsonObject> records = records(home.getAsJsonArray(key));
        JsonArray list = new JsonArray();
        for (JsonObject record : SeasonServer.page(records, r)) {
            list.add(brief(record, names));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recordCount", records.size());
        data.put(listName, list);
        return data;
    }

    /** The article's page (its text as a data: address, no web site being here) and its goods. */
    private Object subject(SeasonServer.Request r) throws SeasonServer.Failure {
        JsonObject found = find(home.getAsJsonArray("articles"), "ACID", r.text("ACID"), "专题不存在");
        JsonObject article = new JsonObject();
        article.addProperty("link", "data:text/html;charset=utf-8;base64,"
                + Base64.getEncoder().encodeToString(text(found, "cContent").getBytes(StandardCharsets.UTF_8)));
        article.add("cInvCodes", items(skus(found.getAsJsonArray("cInvCodes"))));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("article", article);
        return data;
    }

    /** The shop with its pictures as [thumbnail, full size] pairs (the catalogue has one size). */
    private Object shop(SeasonServer.Request r) throws SeasonServer.Failure {
        JsonObject shop = find(home.getAsJsonArray("shops"), "shopCode", r.text("shopCode"), "店铺不存在");
        JsonObject info = brief(shop, "shopCode", "shopName", "shopIntro", "advice");
        JsonArray pictures = new JsonArray();
        for (JsonElement picture : shop.getAsJsonArray("pictures")) {
            JsonArray pair = new JsonArray();
            pair.add(picture);
            pair.add(picture);
            pictures.add(pair);
        }
        info.add("lstPicture", pictures);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shopInfo", info);
        return data;
    }

    private static JsonObject sortEntry(String code, String name, JsonElement logo) {
        JsonObject entry = new JsonObject();
        entry.addProperty("classCode", code);
        entry.addProperty("className", name);
        entry.add("logo", logo);
        return entry;
    }

    /** A class's or a brand's logo: the picture of its first goods. */
    private JsonElement logo(String field, String value) {
        for (JsonElement product : server.catalogue.getAsJsonArray("goods")) {
            if (value.equals(text(product.getAsJsonObject(), field))) {
                return product.getAsJsonObject().getAsJsonArray("Pictures").get(0);
            }
        }
        return null;
    }

    /** A group without classes is the countries' (by pinyin, each with its region's picture); another lists its classes and their brands. */
    private Object sortContent(SeasonServer.Request r) throws SeasonServer.Failure {
        JsonObject group = find(home.getAsJsonArray("sorts"), "classCode", r.text("classCode"), "分类不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        JsonArray classes = new JsonArray();
        if (!group.has("classes")) {
            List<JsonObject> countries = records(server.catalogue.getAsJsonArray("countries"));
            countries.sort(Comparator.comparing(country -> text(country, "cPinyin")));
            for (JsonObject country : countries) {
                JsonObject region = find(server.catalogue.getAsJsonArray("regions"), "regionCode", text(country, "cCountry"), "");
                classes.add(sortEntry(text(country, "cCountry"), text(country, "cCName"), region.get("cover")));
            }
            data.put("classList", classes);
            return data;
        }
        Set<String> brands = new LinkedHashSet<>();
        for (JsonElement code : group.getAsJsonArray("classes")) {
            classes.add(sortEntry(code.getAsString(), text(find(server.catalogue.getAsJsonArray("classes"), "cClassCode", code.getAsString(), ""), "cClassName"),
                    logo("cPDCCode", code.getAsString())));
            for (JsonElement product : server.catalogue.getAsJsonArray("goods")) {
                if (code.getAsString().equals(text(product.getAsJsonObject(), "cPDCCode"))) {
                    brands.add(text(product.getAsJsonObject(), "cPDBrand"));
                }
            }
        }
        JsonArray brandList = new JsonArray();
        for (String brand : brands) {
            brandList.add(sortEntry(brand, brand, logo("cPDBrand", brand)));
        }
        data.put("classList", classes);
        data.put("brandList", brandList);
        return data;
    }

    /** classType "1": all goods of a group; otherwise the goods of a country, a class or a brand (named by itself). */
    private Object sortList(SeasonServer.Request r) throws SeasonServer.Failure {
        String code = r.text("classCode");
        if (r.text("classType").equals("1")) {
            JsonObject group = find(home.getAsJsonArray("sorts"), "classCode", code, "分类不存在");
            Set<String> classes = new HashSet<>();
            for (JsonElement member : group.has("classes") ? group.getAsJsonArray("classes") : new JsonArray()) {
                classes.add(member.getAsString());
            }
            return goodsPage(skus(product -> classes.isEmpty() || classes.contains(text(product, "cPDCCode"))), r);
        }
        return goodsPage(skus(product -> code.equals(text(product, "cCountry")) || code.equals(text(product, "cPDCCode"))
                || code.equals(text(product, "cPDBrand"))), r);
    }

    /** "bc_" + a barcode finds that SKU; other words are looked for in the names, brand, class and country. */
    private Object search(SeasonServer.Request r) {
        String key = r.text("searchKey");
        List<JsonObject> found = new ArrayList<>();
        if (key.startsWith("bc_")) {
            found = skus(product -> true);
            found.removeIf(sku -> !text(sku, "cBarCode").equals(key.substring(3)));
        } else {
            for (JsonElement element : server.catalogue.getAsJsonArray("goods")) {
                JsonObject product = element.getAsJsonObject();
                String words = text(product, "cPDName") + text(product, "cPDBrand") + text(product, "cPDCName") + text(product, "cCName");
                for (JsonElement sku : product.getAsJsonArray("SKU")) {
                    if ((words + text(sku.getAsJsonObject(), "cInvName")).toLowerCase().contains(key.toLowerCase())) {
                        found.add(sku.getAsJsonObject());
                    }
                }
            }
        }
        return goodsPage(found, r);
    }
}
