/*
 * Checks, through its public fields and setters, how screen options parse JSON. Actions keep only
 * object values. Custom elements are kept only when every field is present and they name a known
 * action. Custom ads need a feed and both tags.
 */
package com.bralavik.core.type;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.bralavik.core.type.ScreenOptionsBase.CustomElement;
import com.bralavik.core.type.ScreenOptionsBase.CustomElementType;

@RunWith(RobolectricTestRunner.class)
public class ScreenOptionsBaseTest {
	
	/**
	 * Only the first element has every field and a valid action, and its type and position are in
	 * a different case. The other elements lack a title, use the left position, lack an actionKey,
	 * or name an unknown action.
	 */
	private static final String ELEMENTS = "[{type:'ScreenButton', position:'RIGHT', customIcon:'i', title:'t', actionKey:'go', width:40, height:'tall'},"
			+ "{type:'screenButton', position:'right', customIcon:'i', actionKey:'go'},"
			+ "{type:'screenButton', position:'left', customIcon:'i', title:'t', actionKey:'go'},"
			+ "{type:'screenButton', position:'right', customIcon:'i', title:'t'},"
			+ "{type:'screenButton', position:'right', customIcon:'i', title:'t', actionKey:'missing'}]";
	
	@Test
	public void actionsKeepOnlyJsonObjects() throws Exception {
		ScreenOptionsBase options = new ScreenOptionsBase();
		// The string and null values are dropped, leaving only "go".
		JSONObject jActions = new JSONObject("{go:{ttUrl:'http://t'}, plain:'text', none:null}");
		options.setActionsFromJson(jActions);
		assertEquals(1, options.actions.size());
		assertEquals("http://t", options.actions.get("go").ttUrl);
		// The action keeps the same JSONObject instance it was read from, not a copy.
		assertSame(jActions.getJSONObject("go"), options.actions.get("go").actionJson);
		
		// Passing null clears earlier actions rather than leaving them in place.
		options.setActionsFromJson(null);
		assertTrue(options.actions.isEmpty());
	}
	
	@Test
	public void customElementsNeedEveryFieldAndAnAction() throws Exception {
		ScreenOptionsBase options = new ScreenOptionsBase();
		options.setCustomElementsFromJson(new JSONArray(ELEMENTS));
		// No actions are set yet, so every element's actionKey fails to resolve and nothing is
		// kept.
		assertTrue(options.customElements.isEmpty());
		
		options.setActionsFromJson(new JSONObject("{go:{}}"));
		options.setCustomElementsFromJson(new JSONArray(ELEMENTS));
		ArrayList<CustomElement> buttons = options.getCustomElements(CustomElementType.SCREEN_BUTTON);
		assertEquals(1, buttons.size());
		CustomElement button = buttons.get(0);
		assertSame(options.actions.get("go"), button.action);
		assertEquals("t", button.title);
		assertEquals("i", button.customIcon);
		assertEquals(40, button.widthDp);
		// The text "tall" is not a number, so the height falls back to -1.
		assertEquals(-1, button.heightDp);
	}
	
	@Test
	public void customAdsNeedFeedAndBothTags() throws Exception {
		ScreenOptionsBase options = new ScreenOptionsBase();
		options.setCustomAdsFromJson(new JSONObject("{feedURL:'http://f', imageTag:'img', urlTag:'url', height:50}"));
		// A null argument leaves the ads already set untouched, so the checks below still see the
		// first values.
		options.setCustomAdsFromJson(null);
		assertTrue(options.hasCustomAds());
		assertEquals("img", options.customAdsXmlImageTag);
		assertEquals(Integer.valueOf(50), options.customAdsHeight);
		
		// A null urlTag makes the ads invalid, and the earlier height is cleared too.
		options.setCustomAdsFromJson(new JSONObject("{feedURL:'http://f', imageTag:'img', urlTag:null}"));
		assertFalse(options.hasCustomAds());
		assertNull(options.customAdsHeight);
	}
}
