package com.valvinix.battle2;

import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.n;
import com.valvinix.assets.Assets;
import com.valvinix.battle3.ScreenLoader;
import com.valvinix.game.PreferencesManager;
import com.valvinix.levels.LevelHelper;
import com.valvinix.battle4.Battle;
import com.valvinix.ui2.Particle;
import com.valvinix.ui2.Slots;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Grid of 15 level buttons for one campaign type, plus a back button.
 */
public final class LevelSelectScreen extends com.a.a.f.a {

	private n atlas;
	private Particle bonusButton;
	private Slots[] levelButtons;
	private com.a.a.e.b.a banner;
	Battle campaign = new Battle();

	public LevelSelectScreen(final com.a.a.b.a game, final String screenName, int type) {
		super(game, screenName);
		campaign.setType(type);

		a(0, 0, 0);
		a(getAtlas().a(Assets.bgGreen));
		a(true);

		// Banner
		banner = new com.a.a.e.b.a(96, 96, true);
		// Types other than 0, 1 and 2 leave the banner without an image.
		if (campaign.type == 0) {
			banner.b(getAtlas().a(Assets.campaignRomans));
		} else if (campaign.type == 1) {
			banner.b(getAtlas().a(Assets.campaignGreeks));
		} else if (campaign.type == 2){
			banner.b(getAtlas().a(Assets.campaignVikings));
		}
		banner.a(com.a.a.g.a.b / 2 - banner.i_2 / 2, com.a.a.g.a.c * 0.17f - banner.j_2 / 2);
		M.a(banner);

		// Level Buttons Creation
		levelButtons = new Slots[15];
		Random particleRandom = new Random();
		for (int i = 0; i < levelButtons.length; i++) {
			int stars = PreferencesManager.getBattleStars(campaign.type, i);
			if (PreferencesManager.isButtonUnlocked(campaign.type, i)) {
				levelButtons[i] = new Slots(110, 100, particleRandom, "", Assets.fontVeniVidiViciLabel, com.badlogic.gdx.graphics.b.b, i, stars, false, getAtlas());
			} else {
				levelButtons[i] = new Slots(110, 100, particleRandom, "", Assets.fontVeniVidiViciLabel, com.badlogic.gdx.graphics.b.b, i, stars, true, getAtlas());
			}
			// Values outside 0 to 2 keep the button's default background.
			if (LevelHelper.cultureOf(campaign, i) == 0) {
				levelButtons[i].drawFrame(new l(((n) com.a.a.a.a.g().a("data/sheets/atlas_linear_png.atlas")).a("campaign_red")));
			} else if (LevelHelper.cultureOf(campaign, i) == 1) {
				levelButtons[i].drawFrame(new l(((n) com.a.a.a.a.g().a("data/sheets/atlas_linear_png.atlas")).a("campaign_grey")));
			} else if (LevelHelper.cultureOf(campaign, i) == 2) {
				levelButtons[i].drawFrame(new l(((n) com.a.a.a.a.g().a("data/sheets/atlas_linear_png.atlas")).a("campaign_brown")));
			}
			// Five columns by three rows. Column i%5 sits at 0.15 + col*0.175 of the width (0.15
			// to 0.85), and row i/5 at 0.84, 0.61 or 0.38 of the height. For example, i = 7 gives
			// 0.50, 0.61.
			levelButtons[i].a((float) (com.a.a.g.a.b * (0.15d + i % 5 * 0.7f / 4) - levelButtons[i].i_2 / 2), (float) (com.a.a.g.a.c * (0.84d - i / 5 * 0.23d) - levelButtons[i].j_2 / 2));
			levelButtons[i].d(levelButtons[i].i_2 / 2, levelButtons[i].j_2 / 2);

			// Add Button Labels
			if (!levelButtons[i].isLocked()) {
				String roman = toRoman(i + 1);
				levelButtons[i].label.a(roman);
				levelButtons[i].label.k();
				levelButtons[i].label.a(levelButtons[i].i_2 / 2 - levelButtons[i].label.i_2 / 2, levelButtons[i].j_2 * 0.7f - levelButtons[i].label.j_2 / 2);
			}

			// Add Button Listeners
			final Slots selected = levelButtons[i];
			selected.a(new com.badlogic.gdx.f.a.c.a() {
				@Override
				public final void c(final com.badlogic.gdx.f.a.f actor, final float x, final float y, final int pointer, final int button) {
					super.c(actor, x, y, pointer, button);
					selected.c();
					com.a.a.e.a.a.a(selected, 1.3f, 1.3f, 5, 0.05f);
					if (!selected.isLocked()) {
						LevelSelectScreen gameScreen = LevelSelectScreen.this;
						int k = selected.getLevel();
						// The single campaign instance is reconfigured on every click and handed
						// to the pre-battle screen as it stands.
						gameScreen.campaign.loadStage(k);
						LevelHelper.configure(gameScreen.campaign);
						com.a.a.f.a next = new PreBattleScreen(gameScreen.K, "Pre-Battle Menu", gameScreen.campaign, 0.0F, 0.0F, 1.0F);
						next.M.a(com.badlogic.gdx.f.a.a.a.a(0.0F, 0.0F, null));
		                com.badlogic.gdx.f.a.a.b exit = com.badlogic.gdx.f.a.a.a.a(0.0F, 0.4F, null);
		                com.badlogic.gdx.f.a.a.b enter = com.badlogic.gdx.f.a.a.a.a(1.0F, 0.2F, null);
		                gameScreen.K.a(gameScreen, exit, next, enter);
					}
				}
			});
		}

		// Add Level Buttons to Main Table
		for (int i = 0; i < levelButtons.length; i++) {
			M.a(levelButtons[i]);
		}

		// Back Button
		Random particleRandom2 = new Random();
		this.bonusButton = new Particle(100, 100, particleRandom2, true);
		this.bonusButton.a(getAtlas().a(Assets.back), true);
		this.bonusButton.d(this.bonusButton.i_2 / 2, this.bonusButton.j_2 / 2);
		this.bonusButton.a(new com.badlogic.gdx.f.a.c.a() {
			@Override
			public final void c(final com.badlogic.gdx.f.a.f actor, final float x, final float y, final int pointer, final int button) {
				super.c(actor, x, y, pointer, button);
				ScreenLoader.showCampaignSelectionMenu(LevelSelectScreen.this);
				com.a.a.e.a.a.a(bonusButton, 1.3f, 1.3f, 5, 0.05f);
			}
		});
		this.bonusButton.a(com.a.a.g.a.a() * 90 - this.bonusButton.i_2 / 2, com.a.a.g.a.a() * 60 - this.bonusButton.j_2 / 2);
		M.a(this.bonusButton);

	}

	/**
	 * Greedy conversion that depends on the map's insertion order staying largest first. 14 gives
	 * "XIV", and 0 or a negative number gives "".
	 */
	private static String toRoman(final int number) {
		LinkedHashMap<String, Integer> roman_numerals = new LinkedHashMap<String, Integer>();
		roman_numerals.put("M", 1000);
		roman_numerals.put("CM", 900);
		roman_numerals.put("D", 500);
		roman_numerals.put("CD", 400);
		roman_numerals.put("C", 100);
		roman_numerals.put("XC", 90);
		roman_numerals.put("L", 50);
		roman_numerals.put("XL", 40);
		roman_numerals.put("X", 10);
		roman_numerals.put("IX", 9);
		roman_numerals.put("V", 5);
		roman_numerals.put("IV", 4);
		roman_numerals.put("I", 1);
		String res = "";
		int n = number;
		for (Map.Entry<String, Integer> entry : roman_numerals.entrySet()) {
			int matches = n / entry.getValue();
			res += repeat(entry.getKey(), matches);
			n = n % entry.getValue();
		}
		return res;
	}

	private static String repeat(final String s, final int n) {
		// Null in gives null. A count of zero or less gives "".
		if (s == null) {
			return null;
		}
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(s);
		}
		return sb.toString();
	}

	@Override
	public final void e() {
		super.e();
		// Back key returns to campaign selection unless P is set.
		if (!P) {
			ScreenLoader.showCampaignSelectionMenu(LevelSelectScreen.this);
		}
	}

	private n getAtlas() {
		// Loaded on first use and kept for the screen's lifetime.
		if (this.atlas == null) {
			this.atlas = (n) com.a.a.a.a.g().a("data/sheets/atlas_linear_png.atlas");
		}
		return this.atlas;
	}

}
