/*
 * Checks the user model built from provider profiles and an ID token, and its parcel format. Tests
 * build a DefaultUser through user(), give it a token from token(), and read it both directly and
 * after roundTrip() re-reads it through a CREATOR. One test writes a parcel by hand with
 * ParcelWriter to show that unknown fields are skipped, and the last lists which arguments are
 * rejected.
 */
package auth.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import auth.UserInfo;
import auth.UserMetadata;

import com.google.android.gms.internal.firebase_auth_api.GetTokenResponse;
import com.google.android.gms.internal.firebase_auth_api.VerifyAssertionRequest;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import parcel.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class AuthModelTest {
    /**
     * The first test checks that the user and its parceled copy both return this same app object.
     */
    private final FirebaseApp app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), "model");
    private static final PhoneMultiFactorInfo PHONE = new PhoneMultiFactorInfo("f1", "Work", 42, "+100");
    /**
     * This is not a phone factor, and it writes nothing to a parcel; the first test expects it
     * dropped from the factor list while PHONE is kept.
     */
    private static final UserInfo OTHER_FACTOR = new UserInfo() {
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
        }
    };

    /**
     * The middle part carries the claims {"firebase": firebaseClaim}; for example, tenant t1 in
     * the claim is what getTenantId() returns in the first test.
     */
    static GetTokenResponse token(String firebaseClaim) {
        byte[] claims = ("{\"firebase\":" + firebaseClaim + "}").getBytes();
        // NO_WRAP and URL_SAFE keep line breaks, plus and slash out of the encoded claims, so the
        // dots stay the only separators; the test expects the second argument back from
        // getAccessToken().
        return new GetTokenResponse("e30." + Base64.encodeToString(claims, Base64.URL_SAFE | Base64.NO_WRAP) + ".sig", "access", 3600, 1000);
    }

    static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, where the creator would find nothing, so it is
        // rewound to 0 first.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    private DefaultUser user(ProviderUser... profiles) {
        return new DefaultUser(app, Arrays.asList(profiles));
    }

    @Test
    public void userTakesItsProfileFromTheFirebaseEntryAndSurvivesAParcel() {
        // The firebase entry supplies uid, name and photo; only the other entry appears in
        // getProviderIds() and getProviderDataList().
        DefaultUser user = user(new ProviderUser("google.com", "g", "g@x", "G", null, "g1"),
                new ProviderUser("firebase", "uid1", "ann@x", "Ann", "http://x/a.png", "uid1"));
        user.setIdTokenResponse(token("{\"tenant\":\"t1\",\"sign_in_provider\":\"google.com\"}"));
        // The arguments are last sign-in then creation, as the JSON checked below shows with 20
        // and 10.
        user.setMetadata(new UserTimestamps(20, 10));
        user.setNewUser(true);
        user.setMultiFactor(UserMetadata.fromRequest(new VerifyAssertionRequest("google.com", "id", "acc", null, null)));
        user.setMfaInfo(Arrays.asList(PHONE, OTHER_FACTOR));
        // Every check runs on both the user and its copy from DefaultUser.CREATOR, so each checked
        // field must survive a parcel.
        for (DefaultUser u : Arrays.asList(user, roundTrip(user, DefaultUser.CREATOR))) {
            assertEquals("uid1", u.getUid());
            assertEquals("Ann", u.getDisplayName());
            assertEquals("http://x/a.png", u.getPhotoUrl().toString());
            assertEquals(Collections.singletonList("google.com"), u.getProviderIds());
            assertEquals("g@x", u.getProviderDataList().get(0).getEmail());
            assertEquals("t1", u.getTenantId());
            assertEquals("access", u.getAccessToken());
            assertFalse(u.isAnonymous());
            assertTrue(u.isNewUser());
            assertSame(app, u.getFirebaseApp());
            assertEquals("{\"lastSignInTimestamp\":20,\"creationTimestamp\":10}", ((UserTimestamps) u.getUserMetadata()).toJson().toString());
            assertEquals("google.com", u.getMultiFactor().getProvider());
            List<UserInfo> factors = u.getProviderMetadata().getProviderInfos();
            assertEquals("+100", ((PhoneMultiFactorInfo) factors.get(0)).getPhoneNumber());
            assertEquals(1, factors.size());
        }
    }

    @Test
    public void withoutFirebaseEntryTheFirstCountsAndOneProviderIsAnonymousUnlessCustom() {
        // With no firebase entry the first profile supplies the email, and a lone password
        // provider without a token counts as anonymous until a custom sign_in_provider claim or
        // markAsNotAnonymous() clears it.
        DefaultUser user = user(new ProviderUser("password", "p", "p@x", null, null, null));
        assertEquals("p@x", user.getEmail());
        assertTrue(user.isAnonymous());
        assertNull(user.getTenantId());
        assertTrue(user.getProviderMetadata().getProviderInfos().isEmpty());
        user.setIdTokenResponse(token("{\"sign_in_provider\":\"custom\"}"));
        assertFalse(user.isAnonymous());
        assertFalse(user(new ProviderUser("password", "p", null, null, null, null)).markAsNotAnonymous().isAnonymous());
    }

    @Test
    public void resultsRoundTripThroughTheirCreatorsAndUnknownFieldsAreSkipped() {
        AuthResponse response = AuthResponse.fromUserInfos(Arrays.asList(PHONE, OTHER_FACTOR), "refresh");
        assertFalse(response.hasAccessToken());
        SignInResult result = new SignInResult(Arrays.asList(PHONE), response, "jwt", null, user(new ProviderUser("firebase", "u", null, null, null, null)));
        Parcel copy = Parcel.obtain();
        // Reading the result back and writing it again must give exactly the bytes of the first
        // write.
        roundTrip(result, SignInResult.CREATOR).writeToParcel(copy, 0);
        Parcel original = Parcel.obtain();
        result.writeToParcel(original, 0);
        assertTrue(Arrays.equals(original.marshall(), copy.marshall()));
        assertEquals("{\"lastSignInTimestamp\":5,\"creationTimestamp\":3}",
                roundTrip(new UserTimestamps(5, 3), UserTimestamps.CREATOR).toJson().toString());
        // A field number this reader does not know is skipped.
        Parcel newer = Parcel.obtain();
        // finishObject needs the header position from beginObject; field 99 comes first so the
        // reader must skip it to reach field 2, the refresh token.
        int header = ParcelWriter.beginObject(newer);
        ParcelWriter.writeString(newer, 99, "newer", false);
        ParcelWriter.writeString(newer, 2, "refresh", false);
        ParcelWriter.finishObject(newer, header);
        newer.setDataPosition(0);
        assertEquals("refresh", AuthResponse.CREATOR.createFromParcel(newer).getRefreshTokenValue());
        Parcel other = Parcel.obtain();
        // A bare long where an object header is expected makes the creator throw.
        other.writeLong(7);
        other.setDataPosition(0);
        assertThrows(RuntimeException.class, () -> AuthResponse.CREATOR.createFromParcel(other));
    }

    @Test
    public void missingArgumentsFailWhereChecked() {
        assertThrows(NullPointerException.class, () -> new DefaultUser(null, Collections.<ProviderUser>emptyList()));
        // The empty refresh token is rejected; an empty factor list with refresh token r is
        // accepted on the next line.
        assertThrows(IllegalArgumentException.class, () -> AuthResponse.fromUserInfos(Collections.emptyList(), ""));
        AuthResponse response = AuthResponse.fromUserInfos(Collections.emptyList(), "r");
        assertThrows(NullPointerException.class, () -> new SignInResult(Collections.emptyList(), null, "jwt", null, null));
        assertThrows(IllegalArgumentException.class, () -> new SignInResult(Collections.emptyList(), response, "", null, null));
        assertThrows(NullPointerException.class, () -> new UserInfoProvider(null));
    }
}
