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

import com.google.android.gms.internal.firebase_auth_api.sn;
import com.google.android.gms.internal.firebase_auth_api.to;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.m_2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import parcel.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class AuthModelTest {
    private FirebaseApp app;

    @Before
    public void app() {
        app = FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), "model");
    }

    static sn token(String firebaseClaim) {
        String payload = Base64.encodeToString(("{\"firebase\":" + firebaseClaim + "}").getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return new sn("e30." + payload + ".sig", "access", 3600, 1000);
    }

    static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    private static final UserInfo NOT_A_PHONE_FACTOR = new UserInfo() {
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
        }
    };

    private static final m_2 PHONE = new m_2("f1", "Work phone", 42, "+100");

    @Test
    public void userTakesItsProfileFromTheFirebaseEntryAndSurvivesAParcel() {
        ProviderUser google = new ProviderUser("google.com", "g", "g@x", "G", "http://x/g.png", "g1");
        ProviderUser firebase = new ProviderUser("firebase", "uid1", "ann@x", "Ann", "http://x/a.png", "uid1");
        DefaultUser user = new DefaultUser(app, Arrays.asList(google, firebase));
        user.setIdTokenResponse(token("{\"tenant\":\"t1\",\"sign_in_provider\":\"google.com\"}"));
        user.setMetadata(new UserTimestamps(20, 10));
        user.setNewUser(true);
        user.setMultiFactor(UserMetadata.fromRequest(new to("google.com", "id", "acc", null, null)));
        user.setMfaInfo(Arrays.asList(PHONE, NOT_A_PHONE_FACTOR));
        assertEquals("uid1", user.getUid());
        assertEquals("Ann", user.getDisplayName());
        assertEquals(Collections.singletonList("google.com"), user.getProviderIds());
        assertEquals("t1", user.getTenantId());
        assertFalse(user.isAnonymous());
        assertSame(app, user.getFirebaseApp());

        DefaultUser copy = roundTrip(user, DefaultUser.CREATOR);
        assertEquals("uid1", copy.getUid());
        assertEquals("ann@x", copy.getEmail());
        assertEquals("http://x/a.png", copy.getPhotoUrl().toString());
        assertEquals("g@x", copy.getProviderDataList().get(0).getEmail());
        assertEquals(Collections.singletonList("google.com"), copy.getProviderIds());
        assertEquals("t1", copy.getTenantId());
        assertEquals("access", copy.getAccessToken());
        assertFalse(copy.isAnonymous());
        assertTrue(copy.isNewUser());
        assertEquals("{\"lastSignInTimestamp\":20,\"creationTimestamp\":10}", ((UserTimestamps) copy.getUserMetadata()).toJson().toString());
        assertEquals("google.com", copy.getMultiFactor().getProvider());
        List<UserInfo> factors = copy.getProviderMetadata().getProviderInfos();
        assertEquals(1, factors.size());
        assertEquals("+100", ((m_2) factors.get(0)).getPhoneNumber());
        assertSame(app, copy.getFirebaseApp());
    }

    @Test
    public void withoutFirebaseEntryTheFirstOneCountsAndOneProviderIsAnonymous() {
        DefaultUser user = new DefaultUser(app, Collections.singletonList(new ProviderUser("password", "p", "p@x", null, null, null)));
        assertEquals("p@x", user.getEmail());
        assertEquals(Collections.singletonList("password"), user.getProviderIds());
        assertTrue(user.isAnonymous());
        assertNull(user.getTenantId());
        assertTrue(user.getProviderMetadata().getProviderInfos().isEmpty());
        user.setIdTokenResponse(token("{\"sign_in_provider\":\"custom\"}"));
        assertFalse(user.isAnonymous());
        user = new DefaultUser(app, Collections.singletonList(new ProviderUser("password", "p", null, null, null, null)));
        assertFalse(user.markAsNotAnonymous().isAnonymous());
    }

    @Test
    public void resultsRoundTripThroughTheirCreators() {
        AuthResponse response = AuthResponse.fromUserInfos(Arrays.asList(PHONE, NOT_A_PHONE_FACTOR), "refresh");
        assertFalse(response.hasAccessToken());
        DefaultUser user = new DefaultUser(app, Collections.singletonList(new ProviderUser("firebase", "u", null, null, null, null)));
        SignInResult result = new SignInResult(Arrays.asList(PHONE), response, "jwt", null, user);
        Parcel parcel = Parcel.obtain();
        roundTrip(result, SignInResult.CREATOR).writeToParcel(parcel, 0);
        Parcel original = Parcel.obtain();
        result.writeToParcel(original, 0);
        assertTrue(Arrays.equals(original.marshall(), parcel.marshall()));
        AuthResponse responseCopy = roundTrip(response, AuthResponse.CREATOR);
        assertEquals("refresh", responseCopy.getRefreshTokenValue());
        assertNull(responseCopy.getAccessTokenValue());
        assertEquals("{\"lastSignInTimestamp\":5,\"creationTimestamp\":3}",
                roundTrip(new UserTimestamps(5, 3), UserTimestamps.CREATOR).toJson().toString());
    }

    @Test
    public void readerSkipsUnknownFieldsAndRefusesWhatIsNotAnObject() {
        Parcel parcel = Parcel.obtain();
        int header = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeString(parcel, 99, "from a newer writer", false);
        ParcelWriter.writeString(parcel, 2, "refresh", false);
        ParcelWriter.finishObject(parcel, header);
        parcel.setDataPosition(0);
        assertEquals("refresh", AuthResponse.CREATOR.createFromParcel(parcel).getRefreshTokenValue());
        Parcel other = Parcel.obtain();
        other.writeInt(7);
        other.writeInt(0);
        other.setDataPosition(0);
        assertThrows(RuntimeException.class, () -> AuthResponse.CREATOR.createFromParcel(other));
    }

    @Test
    public void missingArgumentsFailWhereChecked() {
        List<ProviderUser> none = Collections.emptyList();
        assertThrows(NullPointerException.class, () -> new DefaultUser(null, none));
        assertThrows(NullPointerException.class, () -> new DefaultUser(app, null));
        assertThrows(IllegalArgumentException.class, () -> AuthResponse.fromUserInfos(new ArrayList<>(), ""));
        assertThrows(NullPointerException.class, () -> AuthResponse.fromUserInfos(null, "r"));
        assertThrows(NullPointerException.class, () -> new SignInResult(new ArrayList<>(), null, "jwt", null, null));
        AuthResponse response = AuthResponse.fromUserInfos(new ArrayList<>(), "r");
        assertThrows(IllegalArgumentException.class, () -> new SignInResult(new ArrayList<>(), response, "", null, null));
        assertThrows(NullPointerException.class, () -> new UserInfoProvider(null));
        DefaultUser user = new DefaultUser(app, Collections.singletonList(new ProviderUser("firebase", "u", null, null, null, null)));
        assertThrows(NullPointerException.class, () -> user.setIdTokenResponse(null));
    }
}
