<h2>Ngày 13</h2>
