<h2>Ngày 17</h2>
