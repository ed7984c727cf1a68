package ru.elrinex.middleware.ui;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.openqa.selenium.By;
import org.openqa.selenium.Keys;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.interactions.Actions;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.test.context.junit4.SpringRunner;

import ru.elrinex.middleware.Application;

/**
 * The admin client in headless Chromium (Debian's chromium and chromium-driver): it logs in and,
 * screen by screen, adds an item in the grid's editor, saves it and finds it by quick search.
 */
@RunWith(SpringRunner.class)
@SpringBootTest(classes = Application.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public class AdminClientBrowserTest {

    /** Screens in an order where each editor's combo boxes find the items saved before. */
    private static final String[] SCREENS = {"provisioning_profiles", "tarif_tags", "cas_configs", "providers",
            "provisioning_color_schemes", "tarifs", "accounts", "account_tags", "device_types", "device_tags",
            "devices", "admins", "age_groups", "cas_servers", "right_holders", "right_holder_contracts",
            "channel_types", "channel_tags", "favorite_groups", "dvr_servers", "epg_auto_replace_groups",
            "epg_auto_replaces", "epg_sources", "epg_source_channels", "channels", "epg_events",
            "device_stat_channel", "media_servers", "media", "provider_domains", "provider_networks",
            "media_type_selection_rules", "persons", "person_roles", "tags", "tag_lists", "vod_content_categories",
            "vod_contents"};

    /**
     * Marks the empty text inputs of the open editor with data-k and tells each one's kind. A device's
     * unique id is typed: picking a registered device's id saves onto that device.
     */
    private static final String FIELDS = "var r = [];"
            + "document.querySelectorAll('label').forEach(function (l) {"
            + "  var inp = l.parentElement.querySelector('input,textarea');"
            + "  if (!l.offsetParent || !inp || inp.type == 'checkbox' || !inp.offsetParent || inp.value) return;"
            + "  var tds = inp.closest('table') ? inp.closest('table').querySelectorAll('td') : [];"
            + "  inp.setAttribute('data-k', r.length);"
            + "  r.push(tds.length < 2 || l.textContent == 'Unique Id:'"
            + "    ? (l.textContent.indexOf('URL') < 0 ? 'text' : 'url')"
            + "    : tds[1].querySelectorAll('div').length > 1 ? 'spin' : 'combo');"
            + "});"
            + "return r.join(',');";

    @LocalServerPort
    private int port;

    private ChromeDriver driver;

    @Test
    public void testEveryScreenAddsAndSavesAnItem() throws Exception {
        System.setProperty("webdriver.chrome.driver", "/usr/bin/chromedriver");
        ChromeOptions options = new ChromeOptions();
        options.setBinary("/usr/bin/chromium");
        options.addArguments("--headless", "--no-sandbox", "--disable-gpu", "--disable-quic", "--no-first-run",
                "--disable-background-networking", "--disable-component-update", "--disable-sync",
                "--window-size=1400,900", "--user-data-dir=" + Files.createTempDirectory("chromium"));
        driver = new ChromeDriver(options);
        List<String> failed = new ArrayList<>();
        try {
            String base = "http://localhost:" + port + "/admin/";
            driver.get(base);
            find(By.cssSelector("input[type=password]")).sendKeys("admin");
            find(By.cssSelector("input[type=text]")).sendKeys("admin");
            click("Enter");
            pause(2500);
            for (String screen : SCREENS) {
                driver.get(base + "#" + screen);
                driver.navigate().refresh();
                pause(3500);
                String name = "ui" + ThreadLocalRandom.current().nextInt(1000000, 9999999);
                try {
                    if ("media_servers".equals(screen)) {
                        addMediaServer("HTTP Media server");
                    } else {
                        click("Add");
                        pause(1500);
                    }
                    boolean named = fill(name);
                    click("Save and close");
                    if (!waitFor(By.xpath("//*[text()='Save and close']"), false)) {
                        failed.add(screen + ": not saved");
                    } else if (named) {
                        find(By.cssSelector("input[placeholder=Search]")).sendKeys(name);
                        if (!waitFor(By.xpath("//td//*[text()='" + name + "']"), true)) {
                            failed.add(screen + ": not found after saving");
                        }
                    }
                    if ("media_servers".equals(screen)) {
                        // after a save and close, another type opens one editor, on a new entity
                        addMediaServer("Multicast Media server");
                        if (driver.findElements(By.xpath("//*[text()='Save and close']")).stream().filter(WebElement::isDisplayed).count() != 1
                                || visible(By.xpath("//*[text()='Media server: " + name + "']")) != null) {
                            failed.add(screen + ": the closed editor came back");
                        }
                    }
                } catch (RuntimeException e) {
                    failed.add(screen + ": " + String.valueOf(e.getMessage()).split("\n")[0]);
                }
            }
        } finally {
            driver.quit();
        }
        assertEquals(new ArrayList<String>(), failed);
    }

    /**
     * Text fields get the name (a URL where the label asks for one), spinners 1, date fields today
     * and combo boxes their first item; tells whether a text field got the name.
     */
    private boolean fill(String name) throws InterruptedException {
        boolean named = false;
        String[] kinds = ((String) driver.executeScript(FIELDS)).split(",");
        for (int i = 0; i < kinds.length; i++) {
            List<WebElement> found = driver.findElements(By.cssSelector("[data-k='" + i + "']"));
            if (found.isEmpty()) {
                // drawn again when an earlier field, such as a device's account, set it
                continue;
            }
            WebElement input = found.get(0);
            if (!input.isEnabled() || input.getAttribute("readonly") != null) {
                continue;
            }
            if ("spin".equals(kinds[i])) {
                input.sendKeys("1", Keys.TAB);
            } else if ("combo".equals(kinds[i])) {
                // opened by its trigger and picked with the mouse, before the fields after it are typed
                input.findElement(By.xpath("./ancestor::table[1]//td[2]/div")).click();
                pause(1500);
                WebElement today = visible(By.xpath("//*[text()='Today']"));
                WebElement first = visible(By.xpath("//div[contains(@class,'x-view-highlightrow')]"));
                if (today != null) {
                    today.click();
                } else if (first != null) {
                    first.click();
                } else {
                    input.sendKeys(Keys.ARROW_DOWN, Keys.ENTER, Keys.TAB);
                }
                pause(300);
            } else if (!kinds[i].isEmpty()) {
                input.sendKeys("url".equals(kinds[i]) ? "http://localhost/" + name : name);
                named |= "text".equals(kinds[i]);
            }
        }
        return named;
    }

    /** The media servers' add button opens a menu of the media server classes. */
    private void addMediaServer(String kind) throws InterruptedException {
        new Actions(driver).moveToElement(visible(By.xpath("//*[text()='Delete']")), -50, 0).click().perform();
        pause(700);
        click(kind);
        pause(1500);
    }

    private void click(String text) {
        for (WebElement e : driver.findElements(By.xpath("//*[normalize-space(text())='" + text + "']"))) {
            try {
                e.click();
                return;
            } catch (WebDriverException hiddenOrCovered) {
                // another element of the same text, such as one in a hidden tab, is tried next
            }
        }
        throw new WebDriverException("no " + text);
    }

    /** Waits up to 15 s until an element is shown, or is gone; tells whether it came to that. */
    private boolean waitFor(By by, boolean shown) throws InterruptedException {
        for (int i = 0; i < 30 && (visible(by) != null) != shown; i++) {
            pause(500);
        }
        return (visible(by) != null) == shown;
    }

    /** Waits up to 20 s for a visible element. */
    private WebElement find(By by) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            WebElement e = visible(by);
            if (e != null) {
                return e;
            }
            pause(500);
        }
        throw new WebDriverException("no " + by);
    }

    private WebElement visible(By by) {
        for (WebElement e : driver.findElements(by)) {
            try {
                if (e.isDisplayed()) {
                    return e;
                }
            } catch (WebDriverException gone) {
                // the element left the page while it was looked at
            }
        }
        return null;
    }

    private static void pause(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }
}
