/*
 * Holds the user profile returned in a response: identity, contact, referral, coin and ticket
 * balances, withdrawal and recharge limits, bank and KYC data, and an avatar bitmap. Most members
 * are plain accessors over public fields. A few getters supply defaults for null values, and the
 * coin getter sums three balances. Both nested classes are inner classes, so each instance needs
 * an enclosing UserDetailResponse.
 */
package unnamed;

import android.graphics.Bitmap;

public class UserDetailResponse extends BaseResponse {
    public UserDetail userDetail;

    public UserDetail getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
    }

    /**
     * This is a non-static inner class, so creating one outside the outer class takes
     * outerInstance.new UserDetail().
     */
    public class UserDetail{
        public long uid;
        /**
         * Starts as an empty string, not null, so getUsername returns "" until a value is set.
         */
        public String username="";
        public String name;
        public String email;
        public String phone;
        public String avatarUrlMin;
        public String avatarUrl;
        public String languagePreference;
        public String referralCode;
        public String referredBy;
        public String signupPhoneNumber;
        public String upiId;

        public String appUsagePermission;

        /**
         * Null reads as "NOT_APPROVED", but the field itself stays null until the setter runs.
         */
        public String getAppUsagePermission() {
            if(appUsagePermission==null){
                return "NOT_APPROVED";
            }
            return appUsagePermission;
        }

        public void setAppUsagePermission(final String appUsagePermission) {
            this.appUsagePermission = appUsagePermission;
        }

        public boolean isTncUpdatedSinceLastAcceptance() {
            return tncUpdatedSinceLastAcceptance;
        }

        public void setTncUpdatedSinceLastAcceptance(final boolean tncUpdatedSinceLastAcceptance) {
            this.tncUpdatedSinceLastAcceptance = tncUpdatedSinceLastAcceptance;
        }

        public boolean tncUpdatedSinceLastAcceptance;

        public boolean isAdmin;

        /**
         * The three coin balances are floats starting at 0, and getTotalCoins adds them together.
         */
        public float actualCoins = 0;

        public float bonusCoins = 0;

        public float addedCoins = 0;

        public float tickets = 0;

        public BankDetails bankDetails;

        public boolean isBlocked;

        public boolean isNewUser = false;

        public boolean isInactive = false;

        /**
         * These default withdrawal limits of 10 and 10000 are boxed Integers, so setting either
         * one to null makes its getter return null.
         */
        public Integer minWithdrawal = 10;

        public Integer maxWithdrawal = 10000;

        public Bitmap avatar;

        /**
         * Stays 0 until it is set.
         */
        public long createdOn = 0;

        public boolean isUsernameChangeAllowed = true;

        public KycStatus kycStatus;

        public BankDelinkMessage bankDelinkMessage;

        public int withdrawalCount = 0;

        /**
         * Both recharge limits default to 0, and nothing here checks that the minimum is no
         * greater than the maximum.
         */
        public long minRechargeAmount = 0;

        public long maxRechargeAmount = 0;


        public void setAvatarUrlMin(String link) {
            this.avatarUrlMin = link;
        }

        public String getAvatarUrlMin() {
            return avatarUrlMin;
        }

        public void setAvatarUrl(String link) {
            this.avatarUrl = link;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setKycStatus(KycStatus kycStatus) {
            this.kycStatus = kycStatus;
        }

        public KycStatus getKycStatus() {
            return kycStatus;
        }

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public boolean isBlocked() {
            return isBlocked;
        }

        public void setBlocked(boolean blocked) {
            isBlocked = blocked;
        }

        public boolean isNewUser() {
            return isNewUser;
        }

        public void setNewUser(boolean newUser) {
            isNewUser = newUser;
        }

        public boolean isInactive() {
            return isInactive;
        }

        public void setInactive(boolean inactive) {
            isInactive = inactive;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean isAdmin() {
            return isAdmin;
        }

        public void setAdmin(boolean admin) {
            isAdmin = admin;
        }

        /**
         * Returns the sum with no rounding: actual 10.5, bonus 2 and added 0.25 give 12.75.
         */
        public float getTotalCoins() {
            return actualCoins+bonusCoins+addedCoins;
        }

        public float getActualCoins() {
            return actualCoins;
        }

        /**
         * With an int argument, such as setActualCoins(5), Java picks this float overload, because
         * widening is preferred over boxing to Integer.
         */
        public void setActualCoins(final float actualCoins) {
            this.actualCoins = actualCoins;
        }

        /**
         * Unboxes the Integer and widens it to float, so a null argument throws
         * NullPointerException. Ints above 16777216 may be rounded when widened.
         */
        public void setActualCoins(final Integer actualCoins) {
            this.actualCoins = actualCoins;
        }

        public float getAddedCoins() {
            return addedCoins;
        }

        /**
         * Same unboxing as the Integer setActualCoins: null throws NullPointerException.
         */
        public void setAddedCoins(final Integer addedCoins) {
            this.addedCoins = addedCoins;
        }

        public void setAddedCoins(final float addedCoins) {
            this.addedCoins = addedCoins;
        }

        public float getTickets() {
            return tickets;
        }

        public void setTickets(final float tickets) {
            this.tickets = tickets;
        }

        public float getBonusCoins() {
            return bonusCoins;
        }

        /**
         * Here too, null throws NullPointerException when unboxed.
         */
        public void setBonusCoins(final Integer bonusCoins) {this.bonusCoins = bonusCoins;}

        public void setBonusCoins(final float bonusCoins) {this.bonusCoins = bonusCoins;}

        /**
         * Each increment method adds to the current value rather than replacing it: bonusCoins 3
         * incremented by 2 becomes 5. A null argument throws NullPointerException.
         */
        public void incrementBonusCoins(final Integer bonusCoins) {this.bonusCoins+= bonusCoins;}

        public void incrementTickets(final Integer tickets) {this.tickets+= tickets;}

        public void incrementActualCoins(final Integer actualCoins) {this.actualCoins+= actualCoins;}

        public void incrementAddedCoins(final Integer addedCoins) {this.addedCoins+= addedCoins;}

        public BankDetails getBankDetails() {
            return bankDetails;
        }

        public void setBankDetails(BankDetails bankDetails) {
            this.bankDetails = bankDetails;
        }

        public Integer getMinWithdrawal() {
            return minWithdrawal;
        }

        public void setMinWithdrawal(Integer minWithdrawal) {
            this.minWithdrawal = minWithdrawal;
        }

        public Integer getMaxWithdrawal() {
            return maxWithdrawal;
        }

        public void setMaxWithdrawal(Integer maxWithdrawal) {
            this.maxWithdrawal = maxWithdrawal;
        }

        public Bitmap getAvatar() {
            return avatar;
        }

        public void setAvatar(final Bitmap avatar) {
            this.avatar = avatar;
        }

        public long getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(final long createdOn) {
            this.createdOn = createdOn;
        }

        /**
         * Defaults to true, so a profile never given this field allows a username change.
         */
        public boolean getIsUsernameChangeAllowed() {
            return isUsernameChangeAllowed;
        }

        public void setIsUsernameChangeAllowed(final boolean isUsernameChangeAllowed) {
            this.isUsernameChangeAllowed = isUsernameChangeAllowed;
        }

        /**
         * No setter is declared for this field or for withdrawalCount; the public fields are
         * written directly.
         */
        public BankDelinkMessage getBankDelinkMessage() {
            return bankDelinkMessage;
        }

        public int getWithdrawalCount() {
            return withdrawalCount;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(final String email) {
            this.email = email;
        }

        public String getUpiId() {
            return upiId;
        }

        public void setUpiId(final String upiId) {
            this.upiId = upiId;
        }

        /**
         * Null reads as "en"; the stored field stays null.
         */
        public String getLanguagePreference() {
            if(languagePreference==null){
                return "en";
            }
            return languagePreference;
        }

        public void setLanguagePreference(final String languagePreference) {
            this.languagePreference = languagePreference;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public void setReferralCode(final String referralCode) {
            this.referralCode = referralCode;
        }

        public String getReferredBy() {
            return referredBy;
        }

        public void setReferredBy(final String referredBy) {
            this.referredBy = referredBy;
        }

        public String getSignupPhoneNumber() {
            return signupPhoneNumber;
        }

        public void setSignupPhoneNumber(final String signupPhoneNumber) {
            this.signupPhoneNumber = signupPhoneNumber;
        }

        public long getMinRechargeAmount() {
            return minRechargeAmount;
        }

        public void setMinRechargeAmount(final long minRechargeAmount) {
            this.minRechargeAmount = minRechargeAmount;
        }

        public long getMaxRechargeAmount() {
            return maxRechargeAmount;
        }

        public void setMaxRechargeAmount(final long maxRechargeAmount) {
            this.maxRechargeAmount = maxRechargeAmount;
        }
    }

    /**
     * Also a non-static inner class. Its two text fields start null.
     */
    public class BankDelinkMessage{
        public String header;
        public String message;
    }

}
